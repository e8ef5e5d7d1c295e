/*
 * Observes a room-info command future. The callback gets the RoomInfoResult from an OK status, or
 * an empty failure for every other outcome.
 */
package ru.pelraro.logic.content.impl

import kotlin.Unit
import ru.pelraro.calls.CallsRepository
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result

class CallsRepositoryImplRoomInfoClosure constructor(
    private val callback: (Result<CallsRepository.RoomInfoResult, Unit>) -> Unit
) : ObservableFuture.Observer<Any> {

    override fun onDone(result: Any?) {
        // Other done results send a failure, as cancel and error do.
        if (result is CommandStatus.OK<*>) {
            // Unchecked cast: data that is null or not a RoomInfoResult throws here, so the
            // callback is never called.
            val typedData = result.data as CallsRepository.RoomInfoResult
            callback.invoke(Result.success(typedData))
        } else {
            callback.invoke(Result.emptyFailure())
        }
    }

    override fun onCancelled() {
        callback.invoke(Result.emptyFailure())
    }

    /**
     * Errors lose their exception and look the same as a cancellation to the callback.
     */
    override fun onError(e: Exception?) {
        callback.invoke(Result.emptyFailure())
    }
}
