/*
 * Observes an invite-member command future and maps its outcome to a Result whose failure is a
 * calls repository Error. An OK status gives empty success. An invite-forbidden error gives
 * InviteForbidden, built from that error's data read as a String. Any other done value, a
 * cancellation or an error gives EmptyError.
 */
package ru.pelraro.logic.content.impl

import kotlin.Unit
import ru.pelraro.calls.CallsRepository
import ru.pelraro.data.cmd.server.calls.CallsResponseInviteErrorProcessor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result

class CallsRepositoryImplInviteMemberClosure constructor(
    private val callback: (Result<Unit, CallsRepository.Error>) -> Unit
) : ObservableFuture.Observer<Any> {

    override fun onDone(result: Any?) {
        if (result is CommandStatus.OK<*>) {
            callback.invoke(Result.emptySuccess())
        } else if(result is CallsResponseInviteErrorProcessor.InviteForbiddenError) {
            // The cast needs the error's data to be a non-null String, or it throws instead of
            // calling back.
            callback.invoke(Result.failure(CallsRepository.Error.InviteForbidden(result.data as String)))
        } else {
            callback.invoke(Result.failure(CallsRepository.Error.EmptyError))
        }
    }

    /**
     * Cancellation carries no reason, so it is reported as the generic EmptyError.
     */
    override fun onCancelled() {
        callback.invoke(Result.failure(CallsRepository.Error.EmptyError))
    }

    override fun onError(e: Exception?) {
        callback.invoke(Result.failure(CallsRepository.Error.EmptyError))
    }
}
