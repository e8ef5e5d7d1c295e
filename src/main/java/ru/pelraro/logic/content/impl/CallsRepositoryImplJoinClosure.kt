/*
 * Observes a join command future and reports to the callback. OK data goes through as a
 * RequestMemberResult. A no-access-to-room status passes its own data on as the failure. Any other
 * done value, a cancellation or an error yields EmptyError.
 */
package ru.pelraro.logic.content.impl

import kotlin.Unit
import ru.pelraro.calls.CallsRepository
import ru.pelraro.data.cmd.server.calls.CallsResponseNoRoomAccessProcessor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result

class CallsRepositoryImplJoinClosure constructor(
    private val callback: (Result<CallsRepository.RequestMemberResult, CallsRepository.Error>) -> Unit
) : ObservableFuture.Observer<Any> {

    override fun onDone(result: Any?) {
        if (result is CommandStatus.OK<*>) {
            // Unchecked cast: OK data that is null or of another type throws here, and the
            // callback is not called.
            callback.invoke(Result.success(result.data as CallsRepository.RequestMemberResult))
        } else if (result is CallsResponseNoRoomAccessProcessor.NO_ACCESS_TO_ROOM) {
            // The status data is used directly as the failure value, with no cast.
            callback.invoke(Result.failure(result.data))
        } else {
            callback.invoke(Result.failure(CallsRepository.Error.EmptyError))
        }
    }

    override fun onCancelled() {
        callback.invoke(Result.failure(CallsRepository.Error.EmptyError))
    }

    override fun onError(e: Exception?) {
        callback.invoke(Result.failure(CallsRepository.Error.EmptyError))
    }
}
