/*
 * Outcome of device-risk initialisation, built from the core result by fromCore.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskResult

data class RiskResult(
    val success: Boolean,
    val code: RiskCode,
    val message: String,
    val vendorCode: Int?
) {
    companion object {
        internal fun fromCore(result: DeviceRiskResult): RiskResult = RiskResult(
            success = result.success,
            code = RiskCode.valueOf(result.code.name),
            message = result.message,
            vendorCode = result.vendorCode
        )
    }
}
