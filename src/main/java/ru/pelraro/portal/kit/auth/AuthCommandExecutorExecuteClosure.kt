/*
 * Routes the outcome of an observed command future into two callbacks, which must both be assigned
 * before any outcome is delivered.
 */
package ru.pelraro.portal.kit.auth

import ru.pelraro.logic.auth.GetAuthCodeByAccessTokenCommand
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture

// Passes the command result to onSuccess when it is OK, anything else goes to onFailure
class AuthCommandExecutorExecuteClosure : ObservableFuture.Observer<Any> {
    override fun onDone(result: Any?) {
        if (result is CommandStatus.OK<*>) {
            // The payload is cast unchecked, so data of another type throws ClassCastException
            // here instead of reaching onFailure.
            onSuccess(result.data as GetAuthCodeByAccessTokenCommand.Result)
        } else {
            onFailure(result)
        }
    }

    override fun onCancelled() {
        // A cancellation has no result or error, so onFailure receives null.
        onFailure(null)
    }

    override fun onError(error: Exception?) {
        onFailure(error)
    }

    /**
     * Reading either callback before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onSuccess: (GetAuthCodeByAccessTokenCommand.Result) -> Unit
    lateinit var onFailure: (Any?) -> Unit
}
