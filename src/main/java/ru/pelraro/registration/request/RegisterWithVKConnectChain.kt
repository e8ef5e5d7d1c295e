/*
 * Runs one signup-prepare network request as a command group and turns its outcome into the
 * group's result. The init block queues the request with the bind type's string token and the
 * POST-params flag from the authenticator config. The group records a success result that holds
 * the parsed response, or a failure result carrying null.
 */
package ru.pelraro.registration.request

import android.content.Context
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.TypedCommandGroup

class RegisterWithVKConnectChain(context: Context, type: CredentialsExchanger.SocialBindType) :
    TypedCommandGroup<Result<Any, Unit>>() {

    init {
        addCommand(SignupPrepareRequest(context, type.stringToken, AuthenticatorConfig.getInstance().migrateToPostConfig.isUsePostParams))
    }

    /**
     * Runs the action with the status as receiver only when it is an OK status; any other value,
     * null included, records the failure result instead.
     */
    private fun Any?.doIfOk(action: (CommandStatus.OK<*>.() -> Unit)) = when (this) {
        is CommandStatus.OK<*> -> action.invoke(this)
        else -> fail()
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, sender: ExecutorSelector?): R? {
        val status: R? = super.onExecuteCommand(command, sender)
        // Only the prepare request's status is inspected, and the status is returned unchanged in
        // every case so the parent group still sees it.
        if (command is SignupPrepareRequest) {
            status.doIfOk {
                val response = data as SignupPrepareRequest.Response
                setResult(Result.success(response))
            }
        }
        return status
    }

    private fun fail() {
        setResult(Result.failure<Any, Unit>(null))
    }
}
