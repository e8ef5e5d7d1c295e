/*
 * Runs a token-refresh command built from NoAuthInfo through the RequestArbiter and turns its
 * command status into a small sealed Result. refresh suspends until the command finishes. The
 * built auth command must be a RefreshExternalToken. Any status outside the five matched ones
 * becomes Error.
 */
package ru.pelraro.logic.processors.auth

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.network.NoAuthInfo
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.serverapi.RefreshExternalToken

class TokenRefresher(
    private val context: Context,
    private val requestArbiter: RequestArbiter,
) {
    sealed class Result {
        object Success : Result()
        object Error : Result()
        object SwitchToImap : Result()
        /**
         * Carries the status payload that came with ERROR_INVALID_LOGIN.
         */
        data class InvalidLogin(val login: String) : Result()
        object AuthCancelled : Result()
        object RetryLimitExceeded : Result()
    }

    suspend fun refresh(noAuthInfo: NoAuthInfo, notifyAuthFailure: Boolean): Result {
        val authCommand = noAuthInfo.createAuthCommand(context)
        // require throws IllegalArgumentException for any other auth command type, before anything
        // is sent.
        require(authCommand is RefreshExternalToken) { "RefreshExternalToken class expected" }
        authCommand.setNotifyAuthFailure(notifyAuthFailure)
        val execution = authCommand.execute(requestArbiter)
        val status = execution.await().successOrThrow()
        return when (status) {
            is CommandStatus.OK -> Result.Success
            is MailCommandStatus.SWITCH_TO_IMAP -> Result.SwitchToImap
            is NetworkCommandStatus.ERROR_INVALID_LOGIN -> Result.InvalidLogin(status.data)
            is NetworkCommandStatus.AUTH_CANCELLED -> Result.AuthCancelled
            is NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED -> Result.RetryLimitExceeded
            else -> Result.Error
        }
    }
}
