/*
 * Data categories a RiskConfig can exclude, matched by name against DeviceRiskDataType.
 */
package com.cydefen.beat.wrapper

enum class RiskDataType {
    UNIQUE_DEVICE_DATA,
    IDENTIFY_DEVICE_DATA,
    BASIC_DEVICE_DATA,
    EXTRA_DEVICE_DATA,
    ALL_PRIVACY_DATA
}
