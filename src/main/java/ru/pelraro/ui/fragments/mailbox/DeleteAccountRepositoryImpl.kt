/*
 * Runs the server side of account deletion: asking for deletion, requesting a token for it (sent
 * with the account's phone number), and confirming with a code. It also logs out an account. Each
 * suspend method first gets the account's mailbox context through the access-checking extension at
 * the end. It then builds a server command, wraps it in an authorized command, runs that on the
 * request arbiter and suspends until the result arrives. deliver then sends a failed execution
 * straight to the callback as an error. Otherwise it hands the command to an auth-completion
 * listener built around RequestDeleteAccountCommandListener, which turns the command status into
 * onSuccess or onError.
 */
package ru.pelraro.ui.fragments.mailbox

import android.app.Application
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.server.DeleteAccountCommand
import ru.pelraro.data.cmd.server.DeleteAccountConfirmCommand
import ru.pelraro.data.cmd.server.TokenResult
import ru.pelraro.data.cmd.server.TokensSendCommand
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AuthAccess
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DataManagerAccess
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.RequestError
import ru.pelraro.logic.content.RequestErrorImpl
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.EmptyResult
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.OnCommandCompleted
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.serverapi.TornadoResponseProcessor
import ru.pelraro.ui.settings.AccountPhoneSettingsActivity
import ru.pelraro.util.config.MigrateToPostUtils

/**
 * dataManager supplies the application context, profiles and mailbox contexts, and requestArbiter
 * is what every authorized command here is executed on.
 */
class DeleteAccountRepositoryImpl(
    private val dataManager: DataManager,
    private val requestArbiter: RequestArbiter
) : DeleteAccountRepository {

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    override suspend fun confirmDelete(
        accessCallBackHolder: AccessCallBackHolder,
        account: String,
        regTokenId: String,
        code: String,
        callback: DeleteAccountRepository.Listener
    ) {
        // Throws before any request is built if the data manager is not initialized or the account
        // fails the auth check, so the callback is not called in that case.
        val mailboxParams = dataManager.getMailboxContextWithAccessCheck(account)
        val context = dataManager.applicationContext
        val params = DeleteAccountConfirmCommand.Params(mailboxParams, dataManager, regTokenId, code)
        // The anonymous subclass returns a fresh EmptyResult for any response instead of reading
        // the response body.
        val command = object : DeleteAccountConfirmCommand<DeleteAccountConfirmCommand.Params, EmptyResult>(
            context,
            params, 
            MigrateToPostUtils.isMigrationFlag2(context)
        ) {
            override fun onPostExecuteRequest(resp: NetworkCommand.Response): EmptyResult {
                return EmptyResult()
            }
        }
        val listener = DefaultDataManagerImpl.OnAuthCommandCompletedWithListener(
            accessCallBackHolder,
            mailboxParams.profile,
            dataManager,
            RequestDeleteAccountCommandListener(callback)
        )
        val authorizedCommand = AuthorizedCommandImpl.create(context,
            MailboxContextUtil.getLogin(mailboxParams),
            MailboxContextUtil.toFolderState(mailboxParams),
            command)

        // execute returns a deferred result; await suspends this coroutine until the command
        // finishes, and only then does deliver choose between the error path and the listener.
        deliver(authorizedCommand.execute(requestArbiter).await(), authorizedCommand, listener, callback)
    }

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    override suspend fun makeCall(
        accessCallBackHolder: AccessCallBackHolder,
        account: String,
        regTokenId: String,
        callback: DeleteAccountRepository.Listener
    ) {
        val mailboxParams = dataManager.getMailboxContextWithAccessCheck(account)
        val context = dataManager.applicationContext
        // The account's stored phone number goes into the token request together with the
        // DELETE_ACCOUNT target and the caller's regTokenId.
        val phoneNumber = AccountPhoneSettingsActivity.getAccountPhoneNumber(context, account)
        val params = TokensSendCommand.Params(mailboxParams, dataManager, regTokenId, TokensSendCommand.Target.DELETE_ACCOUNT, phoneNumber)
        val command = TokensSendCommand(context, params, MigrateToPostUtils.isMigrationFlag6(context))
        val listener = DefaultDataManagerImpl.OnAuthCommandCompletedWithListener(
            accessCallBackHolder,
            mailboxParams.profile,
            dataManager,
            RequestDeleteAccountCommandListener(callback)
        )
        val authorizedCommand = AuthorizedCommandImpl.create(
            context,
            mailboxParams.profile.login,
            MailboxContextUtil.toFolderState(mailboxParams),
            command
        )

        deliver(authorizedCommand.execute(requestArbiter).await(), authorizedCommand, listener, callback)
    }

    /**
     * Unlike the suspend methods, this does no initialization or auth check and reports its
     * outcome only through the given logout listener.
     */
    override fun logoutLastAccount(account: String, listener: DataManager.LogoutLastAccountListener) {
        val profile = dataManager.findProfileByLogin(account)
        dataManager.logoutProfile(profile, listener)
    }

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    override suspend fun requestDeleteAccount(
        accessCallBackHolder: AccessCallBackHolder,
        account: String,
        callback: DeleteAccountRepository.Listener
    ) {
        val mailboxParams = dataManager.getMailboxContextWithAccessCheck(account)
        val context = dataManager.applicationContext
        // The same status-to-callback translation as the other two methods, here passed to the
        // auth-completion listener through a local variable.
        val listener = RequestDeleteAccountCommandListener(callback)
        val command = DeleteAccountCommand(
            context,
            DeleteAccountCommand.Params(mailboxParams, dataManager),
            MigrateToPostUtils.isMigrationFlag9(context)
        )

        val onCompleteListener = DefaultDataManagerImpl.OnAuthCommandCompletedWithListener(
            accessCallBackHolder,
            mailboxParams.profile,
            dataManager,
            listener
        )

        val authorizedCommand = AuthorizedCommandImpl.create(
            context,
            mailboxParams.profile.login,
            MailboxContextUtil.toFolderState(mailboxParams),
            command
        )

        deliver(authorizedCommand.execute(requestArbiter).await(), authorizedCommand, onCompleteListener, callback)
    }

    /**
     * The listener runs only when the awaited result did not fail; a failed execution is reported to
     * the callback through onError.
     */
    private fun deliver(result: ExecutionResult<*>, command: Command<*, *>, listener: OnCommandCompleted,
                        callback: DeleteAccountRepository.Listener) {
        // An execution that ended in an exception never reaches the listener, so its status is not
        // inspected and the caller gets only the generic unable-to-complete error.
        if (result is ExecutionResult.Exception) {
            callback.onError(RequestErrorImpl.createUnableToComplete())
        } else {
            listener.onCommandCompleted(command)
        }
    }

    private class RequestDeleteAccountCommandListener(private val callback: DeleteAccountRepository.Listener) : OnCommandCompleted {
        override fun onCommandCompleted(command: Command<*, *>) {
            // The cast assumes every command passed here stores a CommandStatus as its result; any
            // other result type throws ClassCastException.
            val status = command.result as CommandStatus<*>
            if (status is CommandStatus.OK<*>) {
                // A status whose data is a TokenResult reports its regTokenId, codeLength and
                // waitSeconds to the caller. Any other OK status calls the no-argument onSuccess.
                if (status.data is TokenResult) {
                    val result = status.data as TokenResult
                    callback.onSuccess(result.regTokenId, result.codeLength, result.waitSeconds)
                } else {
                    callback.onSuccess()
                }
            } else {
                callback.onError(DeleteAccountRepositoryImpl.toRequestError(status))
            }
        }

    }

    companion object {
        /**
         * Checks run in a fixed order and the first match wins. For example, a status that is
         * ERROR_RETRY_LIMIT_EXCEEDED becomes a timeout even if its data also carries a server
         * error code and message. Only statuses that match neither of the first two checks can
         * yield the server's own code and message. Anything else falls back to the generic
         * unable-to-complete error.
         */
        fun toRequestError(status: CommandStatus<*>): RequestError {
            return if (status is NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
                RequestErrorImpl.createTimeout()
            } else if (status is MailCommandStatus.ATTEMPTS_EXCEEDED) {
                RequestErrorImpl.createAttemptsExceeded()
            } else if (status.data is TornadoResponseProcessor.ErrorForFlurry) {
                val errorData = status.data as TornadoResponseProcessor.ErrorForFlurry
                RequestErrorImpl.create(errorData.errorCode, errorData.errorMessage)
            } else {
                RequestErrorImpl.createUnableToComplete()
            }
        }
    }
}

/**
 * The account's mailbox context, once the data manager is initialized and the account is
 * authorized.
 */
@Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
private fun DataManager.getMailboxContextWithAccessCheck(account: String): MailboxContext {
    // Initialization is checked before the profile lookup, and authorization after the context is
    // built, so a failure in either step throws out of the calling repository method.
    DataManagerAccess(this).ensureInitialized()
    val mailboxContext = BaseMailboxContext(getProfileByLogin(account))
    AuthAccess(applicationContext, mailboxContext).checkAuth()
    return mailboxContext
}
