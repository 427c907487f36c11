/*
 * Forwards throwables, crash details and plain log messages to the SDK utilities, adding no
 * handling of its own.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.SdkUtils

object ErrorReporter {
    fun reportThrowable(err: Throwable) = SdkUtils.reportThrowable(err)
    fun reportCrash(stackTrace: String?, msg: String?, reason: String?) = SdkUtils.reportCrash(stackTrace, msg, reason)
    fun logMessage(msg: String) = SdkUtils.logMessage(msg)
}
