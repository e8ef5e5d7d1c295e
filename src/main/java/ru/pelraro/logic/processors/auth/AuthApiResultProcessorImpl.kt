/*
 * Maps each AuthApiResult variant to a ProcessResult. Returned data passes straight through as
 * Success. Every auth-problem variant is run through the NoAuthHandler, and its AuthResult is
 * translated: a recovered session becomes Retry, and a failed one becomes a Failure with the
 * matching AuthError. BadSession also reports to analytics before recovery is tried.
 */
package ru.pelraro.logic.processors.auth

import ru.pelraro.mailbox.cmd.ProcessResult
import ru.pelraro.network.NoAuthInfo
import ru.pelraro.serverapi.Analytics
import ru.pelraro.serverapi.CommandAuthManager

class AuthApiResultProcessorImpl(private val authManager: CommandAuthManager,
                                 private val analytics: Analytics,
                                 private val notifyFailure: Boolean,
                                 private val noAuthHandler: NoAuthHandler) : AuthApiResultProcessor {
    /**
     * Runs the block with the handler as receiver. SUCCESS means the caller should repeat its
     * request, so it maps to Retry rather than Success.
     */
    private suspend fun <R> process(block: suspend NoAuthHandler.() -> AuthResult): ProcessResult<R, AuthError> {
        return when (noAuthHandler.block()) {
            AuthResult.SUCCESS -> ProcessResult.Retry()
            AuthResult.CONNECTION_ERROR -> ProcessResult.Failure(AuthError.CONNECTION_ERROR)
            AuthResult.ERROR -> ProcessResult.Failure(AuthError.ERROR)
        }
    }

    // Every entry is handled; the last failure, if any, becomes the result.
    private suspend fun <R> noAuthMultiple(authInfo: List<NoAuthInfo>): ProcessResult<R, AuthError> {
        // Starts as Retry, so an empty list, or a list where every entry recovers, also asks for a
        // retry.
        var result: ProcessResult<R, AuthError> = ProcessResult.Retry()
        authInfo.forEach { info ->
            val item = process<R> {
                noAuthRecoverable(info, notifyFailure, "NoAuthMultiple")
            }
            if (item is ProcessResult.Failure) {
                result = item
            }
        }
        return result
    }

    override suspend fun <R> process(result: AuthApiResult<R>): ProcessResult<R, AuthError> {
        return when (result) {
            is AuthApiResult.Success -> ProcessResult.Success(result.data)
            is AuthApiResult.BindRequired -> process {
                // BindRequired and TwoStepRequired pass only the login to noAuth and skip the
                // recoverable path that takes notifyFailure.
                noAuth(result.authInfo.login, "BindRequired")
            }
            is AuthApiResult.TwoStepRequired -> process {
                noAuth(result.authInfo.login, "TwoStepRequired")
            }
            is AuthApiResult.BadSession -> process {
                // Runs first, so the authManager lookup by login is reported before
                // noAuthRecoverable acts on the same info.
                handleBadSession(result.authInfo)
                noAuthRecoverable(result.authInfo, notifyFailure, "BadSession")
            }
            is AuthApiResult.NoAuth -> process {
                noAuthRecoverable(result.authInfo, notifyFailure, "NoAuth")
            }
            is AuthApiResult.NoAuthMultiple -> noAuthMultiple(result.authInfo)
        }
    }

    private fun handleBadSession(noAuthInfo: NoAuthInfo) {
        with(noAuthInfo) {
            analytics.badSession("BAD_SESSION", authUrl, authManager[login])
        }
    }
}
