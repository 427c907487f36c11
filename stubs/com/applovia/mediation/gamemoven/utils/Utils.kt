// Stand-in for the core SDK's utilities, which no registry serves: SDKLog writes to android.util.Log.
package com.applovia.mediation.gamemoven.utils

import android.util.Log

object SDKLog {
    @JvmStatic
    fun d(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = Log.i(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = Log.w(tag, message)

    @JvmStatic
    fun e(tag: String, message: String, error: Throwable? = null) = Log.e(tag, message, error)
}

enum class VibratorType { LIGHT, MEDIUM, HEAVY }
