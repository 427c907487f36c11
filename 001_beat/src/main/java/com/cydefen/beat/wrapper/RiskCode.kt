/*
 * Status codes for device-risk results, mapped by name from the core result codes in
 * RiskResult.fromCore.
 */
package com.cydefen.beat.wrapper

enum class RiskCode {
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
