/*
 * Static facade, callable from Java through @JvmStatic, that converts wrapper types to core types
 * before calling GameSDK and converts the results back. It also forwards logging to SDKLog.
 */
package com.cydefen.beat.wrapper

import android.content.Context
import com.applovia.mediation.gamemoven.GameSDK
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskInitCallback
import com.applovia.mediation.gamemoven.utils.SDKLog

object RiskSdk {

    @JvmStatic
    val context: Context
        get() = GameSDK.getContext()

    @JvmStatic
    fun updateDeviceRiskConsent(granted: Boolean) {
        GameSDK.updateDeviceRiskConsent(granted)
    }

    @JvmStatic
    fun isDeviceRiskReady(): Boolean = GameSDK.isDeviceRiskReady()

    @JvmStatic
    @JvmOverloads
    fun initDeviceRisk(config: RiskConfig, callback: ((RiskResult) -> Unit)? = null) {
        // With no callback, null is passed to the core rather than a no-op listener. With a
        // callback, each core result is converted to a RiskResult before it reaches the caller.
        val coreCallback = callback?.let { listener ->
            DeviceRiskInitCallback { listener(RiskResult.fromCore(it)) }
        }
        GameSDK.initDeviceRisk(config.toCore(), coreCallback)
    }

    @JvmStatic
    fun getDeviceRiskTokenAsync(bizId: String, callback: (TokenResult) -> Unit) {
        // The callback receives a TokenResult converted from the core result, not the core type.
        GameSDK.getDeviceRiskTokenAsync(bizId) { callback(TokenResult.fromCore(it)) }
    }

    @JvmStatic
    fun generateRequestSignature(postParameters: Map<String, String>): SignatureResult {
        return SignatureResult.fromCore(GameSDK.generateRequestSignature(postParameters))
    }

    @JvmStatic
    fun d(tag: String, message: String) = SDKLog.d(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = SDKLog.i(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = SDKLog.w(tag, message)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, error: Throwable? = null) = SDKLog.e(tag, message, error)
}
