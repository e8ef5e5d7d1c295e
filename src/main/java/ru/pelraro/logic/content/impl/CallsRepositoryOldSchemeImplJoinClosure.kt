/*
 * Links the token step to the join step. Given the token request's result, it either reports
 * EmptyError or passes the token, along with the stored login, folder state and room id, to the
 * owner's executeJoin. Because folderState is typed Nothing?, it can only be null.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calls.CallsRepository
import ru.pelraro.mailbox.cmd.Result

// Joins the room once the call token has been received.
internal class CallsRepositoryOldSchemeImplJoinClosure(
    private val callback: (Result<CallsRepository.RequestMemberResult, CallsRepository.Error>) -> Unit,
    private val owner : CallsRepositoryOldSchemeImpl,
    private val login: String,
    private val folderState: Nothing?,
    private val roomId: String
): (Result<CallsRepository.RequestTokenResult, Unit>) -> Unit {

    override fun invoke(tokenResult: Result<CallsRepository.RequestTokenResult, Unit>) {
        val value = tokenResult.valueOrNull()
        // Without a token value the join is never attempted.
        if (value == null) {
            callback(Result.error(CallsRepository.Error.EmptyError))
            return
        }
        owner.executeJoin(login, folderState, roomId, value.token, callback)
    }
}
