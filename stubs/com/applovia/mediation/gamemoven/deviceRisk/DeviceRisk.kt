// Stand-in for the core SDK's device-risk types, which no registry serves.
package com.applovia.mediation.gamemoven.deviceRisk

enum class DeviceRiskDataType {
    UNIQUE_DEVICE_DATA,
    IDENTIFY_DEVICE_DATA,
    BASIC_DEVICE_DATA,
    EXTRA_DEVICE_DATA,
    ALL_PRIVACY_DATA
}

enum class DeviceRiskCode {
    SUCCESS,
    DISABLED,
    CONSENT_REQUIRED,
    INVALID_APP_KEY,
    INVALID_BIZ_ID,
    INVALID_OPTIONS,
    NOT_INITIALIZED,
    INITIALIZING,
    INIT_FAILED,
    TOKEN_FAILED,
    INTERNAL_ERROR
}

data class DeviceRiskConfig(
    val enabled: Boolean = true,
    val appKey: String,
    val excludedDataTypes: Set<DeviceRiskDataType> = emptySet(),
    val customUrl: String? = null,
    val customHost: String? = null,
    val readyDelayMs: Long = 2000L,
)

data class DeviceRiskResult(val success: Boolean, val code: DeviceRiskCode, val message: String, val vendorCode: Int?)

fun interface DeviceRiskInitCallback {
    fun onResult(result: DeviceRiskResult)
}

data class DeviceRiskTokenResult(
    val success: Boolean,
    val token: String?,
    val code: DeviceRiskCode,
    val message: String,
    val vendorCode: Int?,
    val durationMs: Long,
)
