/*
 * Observes a commit-action command future and reports the outcome to the callback as a Result with
 * no data. An OK status gives success. Any other done value, a cancellation or an error gives an
 * empty failure.
 */
package ru.pelraro.logic.content.impl

import kotlin.Unit
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result

class CallsRepositoryImplCommitActionClosure constructor(
    private val callback: (Result<Unit, Unit>) -> Unit
) : ObservableFuture.Observer<Any> {

    override fun onDone(result: Any?) {
        // An OK status reports success; any other done result reports failure.
        if (result is CommandStatus.OK<*>) {
            callback.invoke(Result.emptySuccess())
        } else {
            callback.invoke(Result.emptyFailure())
        }
    }

    override fun onCancelled() {
        callback.invoke(Result.emptyFailure())
    }

    /**
     * The exception is not passed on, so callers cannot tell an error from a cancellation.
     */
    override fun onError(e: Exception?) {
        callback.invoke(Result.emptyFailure())
    }
}
