package ru.pelraro.network.api

/**
 * Keeps the session of requests and checks it before a request is sent.
 */
interface SessionProvider<TAuthInfo> {
    val sessionInfo: SessionInfo

    fun saveSession(sessionInfo: SessionInfo)

    fun validateSession(sessionInfo: SessionInfo): ValidationResult<TAuthInfo>

    fun getNoAuthInfo(): TAuthInfo

    sealed class ValidationResult<TAuthInfo> {
        class OK<TAuthInfo>(val sessionInfo: SessionInfo) : ValidationResult<TAuthInfo>()
        class Fail<TAuthInfo>(val noAuthInfo: TAuthInfo) : ValidationResult<TAuthInfo>()
    }
}
