/*
 * Answers a Cocos request for a device risk token. It checks biz_id and the app key resource, then
 * turns on consent. It starts the risk SDK only when it is not ready, then fetches the token
 * asynchronously. Every exit goes through reply, which sends one response to Cocos.
 */
package com.cydefen.beat.wrapper

import android.content.Context
import com.applovia.mediation.gamemoven.GameSDK
import com.applovia.mediation.gamemoven.bridge.cocos.CocosNativeParams
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskConfig

object DeviceRiskCocosHandler {
    fun handle(p: CocosNativeParams) {
        val id = (p.getRequestParam("biz_id") as String?).orEmpty()
        if (id.isBlank()) return reply(p, false, "", "INVALID_BIZ_ID", "biz_id is blank", null, 0)

        val ctx: Context = GameSDK.getContext()
        // A missing resource gives id 0, so the key becomes empty and the next check rejects it.
        val appKey = ctx.resources.getIdentifier("device_risk_app_key", "string", ctx.packageName)
            .takeIf { it != 0 }?.let(ctx::getString).orEmpty().trim()
        if (appKey.isBlank()) return reply(p, false, "", "INVALID_APP_KEY", "Device risk appKey is not configured", null, 0)

        GameSDK.updateDeviceRiskConsent(true)
        // When the SDK is already ready, init is skipped. Otherwise the token is fetched only
        // after a successful init callback.
        if (GameSDK.isDeviceRiskReady()) return token(p, id)

        GameSDK.initDeviceRisk(DeviceRiskConfig(appKey = appKey)) { if (it.success) token(p, id) else reply(p, false, "", it.code.name, it.message, it.vendorCode, 0) }
    }

    private fun token(p: CocosNativeParams, id: String) {
        GameSDK.getDeviceRiskTokenAsync(id) { reply(p, it.success, it.token.orEmpty(), it.code.name, it.message, it.vendorCode, it.durationMs) }
    }

    /**
     * Early validation errors pass a null vendor code and a duration of 0.
     */
    private fun reply(p: CocosNativeParams, success: Boolean, token: String, code: String, msg: String?, vendor: Int?, ms: Long) {
        p.putResponseData("success", success)
            .putResponseData("token", token)
            .putResponseData("error_code", code)
            .putResponseData("error_message", msg)
            .putResponseData("vendor_code", vendor)
            .putResponseData("duration_ms", ms)
            .callCocos()
    }
}
