/*
 * Observes the token request command and turns its outcome into a Result for the callback. An OK
 * status yields its data as a RequestTokenResult. Any other status, a cancellation or an error
 * yields a unit error.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calls.CallsRepository
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result

class CallsRepositoryOldSchemeImplRequestTokenClosure(
    private val callback:  (Result<CallsRepository.RequestTokenResult, Unit>) -> Unit
): ObservableFuture.Observer<Any?> {

    /**
     * A non-OK result reports an error to the callback.
     */
    override fun onDone(result: Any?) {
        if (result is CommandStatus.OK<*>){
            // The as-cast throws if the OK data is null or of another type, so the callback is not
            // reached in that case.
            callback(Result.success(result.data as CallsRepository.RequestTokenResult))
        } else {
            callback(Result.unitError())
        }
    }

    override fun onCancelled() {
        callback(Result.unitError())
    }

    override fun onError(exception: Exception?) {
        callback(Result.unitError())

    }
}
