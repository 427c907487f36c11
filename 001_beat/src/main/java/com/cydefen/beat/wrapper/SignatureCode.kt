/*
 * Outcome codes for request-signature generation.
 */
package com.cydefen.beat.wrapper

enum class SignatureCode {
    SUCCESS,
    SDK_NOT_INITIALIZED,
    INVALID_PARAMETERS,
    NATIVE_SIGN_FAILED
}
