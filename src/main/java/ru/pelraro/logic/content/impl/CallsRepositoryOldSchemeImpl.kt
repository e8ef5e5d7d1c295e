/*
 * Sends an authorized join-room request for a calls room and reports the outcome to a callback on
 * the main thread. executeJoin builds the request parameters from the room id, the login, the
 * folder id the data manager resolves for that login and the folder state. It wraps the request in
 * an authorized command, runs it on the default executor and observes the result. An OK status
 * yields a member result carrying the token the caller passed in. Any other status, a cancellation
 * or an error yields EmptyError.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.calls.CallsRepository
import ru.pelraro.data.cmd.server.calls.CallsJoinRoomRequest
import ru.pelraro.data.cmd.server.calls.CallsJoinRoomV1Request
import ru.pelraro.logic.content.DataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.serverapi.FolderState

/**
 * The join path here uses its own dataManager and authProvider2 fields, set from the constructor's
 * arguments, which the base class is given as well.
 */
class CallsRepositoryOldSchemeImpl(
    private val dataManager: DataManager,
    private val authProvider2: CallsAuthProvider
) : CallsRepositoryImpl(dataManager, authProvider2) {

    /**
     * The token is not read from the join command's result; it is the one the caller got earlier
     * and is handed back unchanged on success.
     */
    internal fun executeJoin(
        login: String, folderState: FolderState?,
        roomId: String, token: String,
        callback: (Result<CallsRepository.RequestMemberResult, CallsRepository.Error>) -> Unit
    ) {
        val executor = ExecutorSelectors.defaultSelector()
        // The same login and folder state go into both the request params and the authorized
        // command wrapper, so both see one account and folder.
        AuthorizedCommandImpl(
            dataManager.applicationContext,
            CallsJoinRoomV1Request(
                dataManager.applicationContext,
                CallsJoinRoomRequest.Params(
                    roomId,
                    login,
                    dataManager.resolveFolderId(login),
                    folderState
                ),

                authProvider2
            ), login, folderState
        )

            .execute(executor)
            .observe(
                Schedulers.mainThread(),
                object : ObservableFuture.Observer<Any?> {
                    override fun onDone(result: Any?) {
                        // Any non-OK status, whatever its kind, is collapsed into EmptyError, so
                        // callers cannot tell failure reasons apart.
                        if (result is CommandStatus.OK<*>) {
                            callback(Result.success(createMemberResult(token)))
                        } else {
                            callback(Result.error(CallsRepository.Error.EmptyError))
                        }
                    }

                    // Cancellation and exceptions are reported exactly like a non-OK status.
                    override fun onCancelled() {
                        callback(Result.error(CallsRepository.Error.EmptyError))
                    }

                    override fun onError(exception: Exception?) {
                        callback(Result.error(CallsRepository.Error.EmptyError))

                    }
                }
            )
    }

    /**
     * Only the token is filled; the two other fields are empty strings.
     */
    internal fun createMemberResult(token: String): CallsRepository.RequestMemberResult =
        CallsRepository.RequestMemberResult(token, "", "")
}
