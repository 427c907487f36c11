package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskTokenResult

data class TokenResult(
    val success: Boolean,
    val token: String?,
    val code: RiskCode,
    val message: String,
    val vendorCode: Int?,
    val durationMs: Long,
) {
    companion object {
        /**
         * Codes are matched by name, so RiskCode must declare every core code name, or
         * valueOf throws IllegalArgumentException here.
         */
        internal fun fromCore(
            result: DeviceRiskTokenResult,
        ): TokenResult =
            TokenResult(
                success = result.success,
                token = result.token,
                code = RiskCode.valueOf(result.code.name),
                message = result.message,
                vendorCode = result.vendorCode,
                durationMs = result.durationMs,
            )
    }
}
