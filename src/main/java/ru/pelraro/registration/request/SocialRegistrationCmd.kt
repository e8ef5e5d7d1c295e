/*
 * Runs social registration as a chain of three child commands: a token request, a token check,
 * then a cookie request. Each step is added only after the one before it succeeds.
 * onExecuteCommand sees each finished child and either queues the next step or ends the group with
 * a failure result. The AuthorizeResult from the cookie step becomes the success result.
 * accountData is shared by the first two steps, and its id is filled in from the first response
 * before the check step is built.
 */
package ru.pelraro.registration.request

import android.content.Context
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.request.AuthorizeResult
import ru.pelraro.auth.request.MigrateToPostConfig
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.CommandStatus.OK
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.TypedCommandGroup
import ru.pelraro.registration.ui.AccountData

class SocialRegistrationCmd(private val context: Context,
                            private val accountData: AccountData,
                            private val migrateToPostConfig: MigrateToPostConfig)
    : TypedCommandGroup<Result<AuthorizeResult, CommandStatus<*>>>() {

    init {
        // The post flag here comes from the AuthenticatorConfig singleton, not from the
        // constructor's migrateToPostConfig.
        addCommand(RegSocialCmd(context, accountData, AuthenticatorConfig.getInstance().migrateToPostConfig.isConfigFlagSet))
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        // The base class runs the child first, and its raw status is returned unchanged at the
        // end.
        val result = super.onExecuteCommand(command, selector)
        // There is no else branch, so results of other command types pass through without setting
        // a group result.
        when (command) {
            is RegSocialCmd -> {
                when (result) {
                    is OK<*> -> {
                        // The cast assumes RegSocialCmd returns a TokenResponse on OK, so any
                        // other data type throws ClassCastException.
                        val resp = result.data as RegServerIdRequest.TokenResponse
                        if (resp.isTokenChecked) {
                            // The id must be set before RegCheckSocialCmd is built, because that
                            // command receives this same accountData.
                            accountData.id = resp.regToken
                            addCommand(RegCheckSocialCmd(context, accountData,
                                    AuthenticatorConfig.getInstance().migrateToPostConfig.isConfigOptionSet))
                        } else {
                            // An unchecked token ends the chain with PHONE_REQUIRED_STATUS rather
                            // than the server's status.
                            setResult(Result.forFailure<AuthorizeResult, CommandStatus<*>>(PHONE_REQUIRED_STATUS()))
                        }
                    }
                    else -> setResult(Result.forFailure<AuthorizeResult, CommandStatus<*>>(
                            result as? CommandStatus<*>))
                }
            }
            is RegCheckSocialCmd -> {
                when (result) {
                    is OK<*> -> {
                        val cookie = (result.data as RegServerCookieRequest.Result).cookieUrl
                        // A null or empty cookie URL ends the chain with a failure instead of a
                        // cookie request.
                        if (!cookie.isNullOrEmpty()) {
                            addCommand(CookieRequest(context, cookie, migrateToPostConfig.isPostEnabled))
                        } else {
                            setResult(Result.forFailure<AuthorizeResult, CommandStatus<*>>(
                                    result as? CommandStatus<*>))
                        }
                    }
                    else -> setResult(Result.forFailure<AuthorizeResult, CommandStatus<*>>(
                            result as? CommandStatus<*>))
                }
            }
            is CookieRequest -> {
                when (result) {
                    is OK<*> -> {
                        val authorizeResult = result.data as AuthorizeResult
                        setResult(Result.forSuccess<AuthorizeResult, CommandStatus<*>>(authorizeResult))
                    }
                    else -> setResult(Result.forFailure<AuthorizeResult, CommandStatus<*>>(
                            result as? CommandStatus<*>))
                }
            }
        }
        return result
    }

    class PHONE_REQUIRED_STATUS : CommandStatus.ERROR<Any?>()
}
