package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskTokenResult

data class rkvqpsTokenResult(
    val success: Boolean,
    val token: String?,
    val code: rkvqpsRiskCode,
    val message: String,
    val vendorCode: Int?,
    val durationMs: Long,
) {
    companion object {
        /**
         * Codes are matched by name, so rkvqpsRiskCode must declare every core code name, or
         * valueOf throws IllegalArgumentException here.
         */
        internal fun fromCore(
            result: DeviceRiskTokenResult,
        ): rkvqpsTokenResult =
            rkvqpsTokenResult(
                success = result.success,
                token = result.token,
                code = rkvqpsRiskCode.valueOf(result.code.name),
                message = result.message,
                vendorCode = result.vendorCode,
                durationMs = result.durationMs,
            )
    }
}
