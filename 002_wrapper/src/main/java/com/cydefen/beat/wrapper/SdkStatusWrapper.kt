/*
 * Reports ConfigSource's initialization flag and SDK version, reading both again on every call or
 * property access.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.ConfigSource

/**
 * SDK 状态包装器
 * 封装 ConfigSource 的状态查询方法
 */
object SdkStatusWrapper {

    fun isInitialized(): Boolean = ConfigSource.isInitialized()

    val sdkVersion: String
        get() = ConfigSource.sdkVersion
}
