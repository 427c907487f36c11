package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.requestsign.RequestSignatureResult

data class rkvqpsSignatureResult(
    val success: Boolean,
    val timestamp: Long,
    val nonce: String,
    val sign: String,
    val errorCode: rkvqpsSignatureCode,
    val errorMessage: String,
) {
    companion object {
        /**
         * Error codes are matched by constant name, so valueOf throws IllegalArgumentException if
         * the core enum has a name this wrapper enum lacks.
         */
        internal fun fromCore(
            result: RequestSignatureResult,
        ): rkvqpsSignatureResult =
            rkvqpsSignatureResult(
                success = result.success,
                timestamp = result.timestamp,
                nonce = result.nonce,
                sign = result.sign,
                errorCode = rkvqpsSignatureCode.valueOf(result.errorCode.name),
                errorMessage = result.errorMessage,
            )
    }
}
