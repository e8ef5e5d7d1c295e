/*
 * Changes a mailbox's newsletter consent and its personal-data-processing setting by running
 * user-edit commands, and forwards an account-level newsletter change to the DataManager. Both
 * suspend methods follow the same path. Each finds the mailbox context by the profile's login,
 * builds a UserEditCmd from the matching UserEditCommandFactory request, and runs it on the
 * executor selector. It then awaits the result, passes it through access and network interceptors,
 * and reduces it to a Boolean.
 */
package ru.pelraro.logic.personaldata

import android.content.Context
import ru.pelraro.data.cmd.server.UserEditCommandFactory
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.logic.cmd.UserEditCmd
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AuthAccess
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DataManagerAccess
import ru.pelraro.logic.content.MailboxContextProvider
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * Keeps no mutable state of its own, because every call builds a fresh mailbox context and
 * command.
 */
internal class PersonalDataManagerImpl(
    private val context: Context,
    private val mailboxContextProvider: MailboxContextProvider,
    private val executorSelector: ExecutorSelector,
    private val dataManager: DataManager) : PersonalDataProcessingManager {

    override suspend fun setAgreeReceiveNewsletters(
        profile: MailboxProfile,
        agree: Boolean,
        accessExceptionHandler: AccessErrorExceptionHandler,
        networkErrorHandler: AccessNetworkErrorHandler) : Boolean {
        val mailboxContext = mailboxContextProvider.getContextByLogin(profile.login)
        val command = UserEditCmd(context,
            mailboxContext,
            UserEditCommandFactory(context, mailboxContext).agreeReceiveNewsletters(agree))
        // The result maps to true only for a CommandStatus.OK status and to false for any other
        // status. The access handler and the network handler, which also gets the command, are
        // attached before that check.
        return InterceptorDelegate.of(command.execute(executorSelector).await())
            .applyInterceptor(ErrorInterceptor(accessExceptionHandler))
            .mapInterceptor(NetworkInterceptor(networkErrorHandler, command))
            .map { it.result is CommandStatus.OK<*> }
            .value
    }

    /**
     * Unlike the newsletter method, this writes shouldProcess into the profile, and only when the
     * call returns true, so a failed request leaves the profile unchanged.
     */
    override suspend fun setDenyPersonalDataProcessing(
        profile: MailboxProfile,
        shouldProcess: Boolean,
        accessExceptionHandler: AccessErrorExceptionHandler,
        networkErrorHandler: AccessNetworkErrorHandler) : Boolean {
        val mailboxContext = mailboxContextProvider.getContextByLogin(profile.login)
        val command = UserEditCmd(context,
            mailboxContext,
            UserEditCommandFactory(context, mailboxContext).denyPersonalDataProcessing(shouldProcess))
        return InterceptorDelegate.of(command.execute(executorSelector).await())
            .applyInterceptor(ErrorInterceptor(accessExceptionHandler))
            .mapInterceptor(NetworkInterceptor(networkErrorHandler, command))
            .map { it.result is CommandStatus.OK<*> }
            .value
            .also { if (it) profile.setDenyPersonalDataProcessing(shouldProcess) }
    }

    /**
     * Not suspending: the request goes straight to the DataManager, which decides how to treat the
     * nullable callback.
     */
    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    override fun setAgreeReceiveNewslettersForAccount(holder: AccessCallBackHolder,
                                                      account: String,
                                                      accepted: Boolean,
                                                      callback: DataManager.Callback<DataManager.AgreeReceiveNewslettersListener>?) =
        dataManager.setAgreeNewsletters(holder, account, accepted, callback)
}
