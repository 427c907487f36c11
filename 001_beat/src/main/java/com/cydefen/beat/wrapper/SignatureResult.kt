/*
 * Holds the outcome of a request-signing call and builds it field by field from the core
 * RequestSignatureResult.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.requestsign.RequestSignatureResult

data class SignatureResult(
    val success: Boolean,
    val timestamp: Long,
    val nonce: String,
    val sign: String,
    val errorCode: SignatureCode,
    val errorMessage: String,
) {
    companion object {
        /**
         * Fields are copied unchanged except the error code, which is matched by name, so
         * SignatureCode.valueOf throws IllegalArgumentException if it lacks a core code name.
         */
        internal fun fromCore(
            result: RequestSignatureResult,
        ): SignatureResult =
            SignatureResult(
                success = result.success,
                timestamp = result.timestamp,
                nonce = result.nonce,
                sign = result.sign,
                errorCode = SignatureCode.valueOf(result.errorCode.name),
                errorMessage = result.errorMessage,
            )
    }
}
