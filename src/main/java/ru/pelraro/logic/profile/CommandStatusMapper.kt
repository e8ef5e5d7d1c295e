/*
 * Turns a command status into a layered result: an exhausted retry limit becomes a timeout,
 * no-auth statuses become matching auth results, and anything else is handed to the caller's
 * handler.
 */
package ru.pelraro.logic.profile

import ru.pelraro.logic.processors.auth.AuthApiResult
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.network.NoAuthInfo
import ru.pelraro.serverapi.MailCommandStatus

internal fun <T> CommandStatus<*>.mapCommandStatus(handle: (CommandStatus<*>) -> T): ConnectionResult<AuthApiResult<T>> {
    return when (this) {
        is NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED -> ConnectionResult.Timeout()
        else -> ConnectionResult.Success(
            when (this) {
                is MailCommandStatus.NO_AUTH_TWO_STEP_REQUIRED -> AuthApiResult.TwoStepRequired(noAuthInfo)
                is MailCommandStatus.NO_AUTH_BIND_REQUIRED -> AuthApiResult.BindRequired(noAuthInfo)
                is NetworkCommandStatus.NO_AUTH -> AuthApiResult.NoAuth(noAuthInfo)
                is NetworkCommandStatus.NO_AUTH_MULTIPLE -> AuthApiResult.NoAuthMultiple((data as List<NoAuthInfo>))
                is NetworkCommandStatus.BAD_SESSION -> AuthApiResult.BadSession(noAuthInfo)
                else -> AuthApiResult.Success(handle(this))
            },
        )
    }
}

/**
 * Passes a handler returning Unit, so only the auth outcome matters.
 */
internal fun CommandStatus<*>.asApiResult() = mapCommandStatus {}

/** The auth info that a no-auth status carries as its data. */
private val CommandStatus<*>.noAuthInfo: NoAuthInfo
    get() = data as NoAuthInfo
