// Stand-in for the core SDK's request-signing result, which no registry serves.
package com.applovia.mediation.gamemoven.requestsign

enum class RequestSignatureCode { SUCCESS, SDK_NOT_INITIALIZED, INVALID_PARAMETERS, NATIVE_SIGN_FAILED }

data class RequestSignatureResult(
    val success: Boolean,
    val timestamp: Long,
    val nonce: String,
    val sign: String,
    val errorCode: RequestSignatureCode,
    val errorMessage: String,
)
