/*
 * Suspending handlers for missing authorization: one takes NoAuthInfo and a notify flag, the other
 * only a login.
 */
package ru.pelraro.logic.processors.auth

import ru.pelraro.network.NoAuthInfo

interface NoAuthHandler {
    suspend fun noAuthRecoverable(
        noAuthInfo: NoAuthInfo,
        notifyFailure: Boolean,
        authStatusType: String
    ): AuthResult

    suspend fun noAuth(login: String, authStatusType: String): AuthResult
}
