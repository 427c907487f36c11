/*
 * Re-exposes the SDK's device-risk, request-signing, field-mapping and logging calls as static
 * methods, each delegating to GameSDK or SDKLog. RiskConfig is converted with toCore on the way
 * in. Core results are converted with the wrapper's fromCore helpers on the way out, so callers
 * only handle wrapper types. The object holds no state of its own.
 */
package com.cydefen.beat.wrapper

import android.content.Context
import com.applovia.mediation.gamemoven.GameSDK
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskInitCallback
import com.applovia.mediation.gamemoven.utils.SDKLog

/**
 * 设备风控与工具 API 透传
 */
object DeviceRiskFacade {

    /**
     * 获取 SDK 上下文
     */
    @JvmStatic
    fun getContext(): Context = GameSDK.getContext()

    /**
     * 更新设备风控是否授权采集
     */
    @JvmStatic
    fun updateDeviceRiskConsent(granted: Boolean) = GameSDK.updateDeviceRiskConsent(granted)

    /**
     * 设备风控是否已就绪
     */
    @JvmStatic
    fun isDeviceRiskReady(): Boolean = GameSDK.isDeviceRiskReady()

    /**
     * 初始化设备风控
     */
    @JvmStatic
    @JvmOverloads
    fun initDeviceRisk(config: RiskConfig, callback: ((RiskResult) -> Unit)? = null) {
        // A null listener stays null, so the core init runs with no callback at all rather than a
        // no-op. Otherwise each core result is mapped to RiskResult before the caller's lambda
        // sees it.
        val coreCallback = callback?.let { listener ->
            DeviceRiskInitCallback { result -> listener(RiskResult.fromCore(result)) }
        }
        GameSDK.initDeviceRisk(config.toCore(), coreCallback)
    }

    /**
     * 异步获取设备风控令牌
     */
    @JvmStatic
    fun getDeviceRiskTokenAsync(bizId: String, callback: (TokenResult) -> Unit) {
        // The conversion to TokenResult happens inside the core callback, so the caller's lambda
        // runs wherever and whenever the SDK invokes it.
        GameSDK.getDeviceRiskTokenAsync(bizId) { result -> callback(TokenResult.fromCore(result)) }
    }

    /**
     * 更新 Cocos 与业务日志字段映射
     */
    @JvmStatic
    @JvmOverloads
    fun configureFieldMappings(cocos: Map<String, String>? = null, business: Map<String, String>? = null) {
        // Both updates always run, so an omitted map is passed on as null. A Java call that
        // supplies only the first map also sends null for the business mapping.
        GameSDK.updateCocosFieldMapping(cocos)
        GameSDK.updateBusinessLogFieldMapping(business)
    }

    /**
     * 生成请求签名
     */
    @JvmStatic
    fun generateRequestSignature(postParameters: Map<String, String>): SignatureResult = SignatureResult.fromCore(GameSDK.generateRequestSignature(postParameters))

    /**
     * 生成请求签名（JSON 参数）
     */
    @JvmStatic
    fun generateRequestSignatureJson(parameters: String?): SignatureResult = SignatureResult.fromCore(GameSDK.generateRequestSignatureJson(parameters))

    /**
     * 日志打印
     */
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
