/*
 * Observes a create-room command future. The callback gets either the room result carried by an OK
 * status, or an empty failure for every other outcome.
 */
package ru.pelraro.logic.content.impl

import kotlin.Unit
import ru.pelraro.calls.CallsRepository
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result

class CallsRepositoryImplCreateRoomClosure constructor(
    private val callback: (Result<CallsRepository.CreateRoomResult, Unit>) -> Unit
) : ObservableFuture.Observer<Any> {

    override fun onDone(result: Any?) {
        // Other done results call back with an empty failure.
        if (result is CommandStatus.OK<*>) {
            // Unchecked cast: if the OK data is null or not a CreateRoomResult, this throws before
            // the callback runs.
            val typedResult = result.data as CallsRepository.CreateRoomResult
            callback.invoke(Result.success(typedResult))
        } else {
            callback.invoke(Result.emptyFailure())
        }
    }

    override fun onCancelled() {
        callback.invoke(Result.emptyFailure())
    }

    /**
     * Cancellation and errors both reach the callback as the same empty failure, with no detail.
     */
    override fun onError(e: Exception?) {
        callback.invoke(Result.emptyFailure())
    }
}
