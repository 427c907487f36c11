/*
 * Caller-facing device-risk settings, which toCore copies field by field into the core
 * DeviceRiskConfig.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskConfig
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskDataType

data class RiskConfig(
    val enabled: Boolean = true,
    val appKey: String,
    val excludedDataTypes: Set<RiskDataType> = emptySet(),
    val customUrl: String? = null,
    val customHost: String? = null,
    val readyDelayMs: Long = 2000L
) {
    internal fun toCore(): DeviceRiskConfig = DeviceRiskConfig(
        enabled = enabled,
        appKey = appKey,
        excludedDataTypes = excludedDataTypes.map {
            // Converts by constant name, so each RiskDataType needs a same-named
            // DeviceRiskDataType, or valueOf throws IllegalArgumentException.
            DeviceRiskDataType.valueOf(it.name)
        }.toSet(),
        customUrl = customUrl,
        customHost = customHost,
        readyDelayMs = readyDelayMs
    )
}
