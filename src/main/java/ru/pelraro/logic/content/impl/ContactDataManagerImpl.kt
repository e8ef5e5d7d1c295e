/*
 * Builds command objects for contact sync, backup, lookups and address-book email checks, and runs
 * them all through the shared RequestArbiter. The suspending lookups first await
 * dataManagerChecker.check(), which waits until the data manager is initialized, and then call
 * accessChecker.checkAuth(), which is declared to throw AuthAccessException. Each lookup wraps the
 * returned future together with its command in a CommandFutureResult. Email queries read the
 * current mailbox context from mailboxContextProvider at call time. The address-book check reports
 * through a listener that runs on the main thread.
 */
package ru.pelraro.logic.content.impl

import android.content.Context
import android.os.Bundle
import ru.pelraro.addressbook.backup.BackupSystemContactsCommand
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.account_manager.GetContactsCmd
import ru.pelraro.data.cmd.account_manager.GetTopPriorityLocalContacts
import ru.pelraro.data.cmd.database.GetContactInfoCmd
import ru.pelraro.data.cmd.database.GetEmailsInAddressbookBase
import ru.pelraro.domain.Contact
import ru.pelraro.error_resolver.interceptor.CommandFutureResult
import ru.pelraro.logic.addressbook.CheckEmailInAddressBook
import ru.pelraro.logic.cmd.GetEmailsInAddressbookCmd
import ru.pelraro.logic.content.AuthAccess
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.MailboxContextProvider
import ru.pelraro.logic.sync.SyncSystemContactsCommand
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.CompleteObserver
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.OnCommandCompleted
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.Schedulers

class ContactDataManagerImpl(private val context: Context,
                             private val accessChecker: MailboxAccessChecker,
                             private val requestArbiter: RequestArbiter,
                             private val mailboxContextProvider: MailboxContextProvider,
                             private val dataManagerChecker: DataManagerChecker) : ContactDataManager {

    /**
     * This method does not suspend and does no readiness or auth check, and it passes extra to the
     * sync command unchanged.
     */
    override fun startSync(extra: Bundle?): ObservableFuture<CommandStatus<*>> {
        return SyncSystemContactsCommand(context, extra).execute(requestArbiter)
    }

    /**
     * This method matches by mail ids, while queryEmailsInAddressBook matches by thread ids; both
     * return the command the factory builds, and neither calls execute here.
     */
    override fun getEmailsInAddressBook(vararg mailIDs: String): GetEmailsInAddressbookBase<*> {
        return GetEmailsInAddressbookCmd.getByMailIds(context, mailboxContextProvider.currentContext, mailIDs)
    }

    @Throws(AuthAccess.AuthAccessException::class)
    override suspend fun getRecentContacts(maxContactsCount: Int): CommandFutureResult<List<Contact>> {
        // Auth is checked only after readiness, so a caller made before initialization suspends
        // here before its access is checked.
        dataManagerChecker.check()
        accessChecker.checkAuth()
        val profile = mailboxContextProvider.currentContext.profile
        // The Int limit is widened to Long and passed with the current profile's login, so a limit
        // of 50 becomes 50L.
        val projectionParams = GetTopPriorityLocalContacts.Params(maxContactsCount.toLong(), profile.login)
        val recentContactsCommand = GetTopPriorityLocalContacts(context, projectionParams)
        val result = recentContactsCommand.execute(requestArbiter)
        // The command is kept with its future so callers can reach both.
        return CommandFutureResult(result, recentContactsCommand)
    }

    override fun queryEmailsInAddressBook(vararg mailIDs: String): GetEmailsInAddressbookBase<*> {
        return GetEmailsInAddressbookCmd.getByThreadsIds(context, mailboxContextProvider.currentContext, mailIDs)
    }

    /**
     * This waits for readiness but, unlike the lookups, does no auth check before starting the
     * backup.
     */
    override suspend fun updateContacts(): ObservableFuture<Result<Unit, Unit>> {
        dataManagerChecker.check()
        return BackupSystemContactsCommand(context).execute(requestArbiter)
    }

    override fun checkEmailInAddressBook(email: String, callback: ContactDataManager.CheckEmailInAddressBookListener) {
        // This path neither waits for readiness nor checks auth, and the outcome is read from the
        // command object after it completes.
        val command = CheckEmailInAddressBook(context, email)
        submitRequest(command, OnCommandCompleted {
            // The cast holds because submitRequest hands the listener the same command it was
            // given.
            val result = (it as CheckEmailInAddressBook).result
            // A failed check is reported as if the address were already known
            callback.onCompleted(result.isInAddressBook || !result.isSuccess)
        })
    }

    @Throws(AuthAccess.AuthAccessException::class)
    override suspend fun findContactByServerId(serverId: String): CommandFutureResult<Contact> {
        return getContactInfoInternal(serverId, GetContactInfoCmd.QueryColumn.SERVER_ID)
    }

    @Throws(AuthAccess.AuthAccessException::class)
    override suspend fun getContacts(limit: Int): CommandFutureResult<List<Contact>> {
        // Limited lookups leave phones out, while getAllContacts calls the same helper with 0 and
        // true.
        return getContacts(limit, false)
    }

    @Throws(AuthAccess.AuthAccessException::class)
    override suspend fun findContactByEmail(email: String): CommandFutureResult<Contact> {
        return getContactInfoInternal(email, GetContactInfoCmd.QueryColumn.EMAIL)
    }

    @Throws(AuthAccess.AuthAccessException::class)
    private suspend fun getContactInfoInternal(parameter: String, queryColumn: GetContactInfoCmd.QueryColumn): CommandFutureResult<Contact> {
        dataManagerChecker.check()
        accessChecker.checkAuth()
        val params = GetContactInfoCmd.Params(parameter, queryColumn)
        val contactInfoCommand = GetContactInfoCmd(context, params)
        val result = contactInfoCommand.execute(requestArbiter)
        // The unchecked cast asserts that the command's result is a Contact, and a mismatch shows
        // up only where the value is used.
        @Suppress("UNCHECKED_CAST")
        return CommandFutureResult(result, contactInfoCommand) as CommandFutureResult<Contact>
    }

    @Throws(AuthAccess.AuthAccessException::class)
    override suspend fun getAllContacts(): CommandFutureResult<List<Contact>> {
        return getContacts(0, true)
    }

    @Throws(AuthAccess.AuthAccessException::class)
    private suspend fun getContacts(maxContactsCount: Int, withPhones: Boolean): CommandFutureResult<List<Contact>> {
        dataManagerChecker.check()
        accessChecker.checkAuth()
        // The middle flag is false on both paths in this class, so the only things that vary are
        // the limit and whether phones are included.
        val projectionParams = GetContactsCmd.Params(maxContactsCount, false, withPhones)
        val contactsCmd = GetContactsCmd(context, projectionParams)
        val result = contactsCmd.execute(requestArbiter)
        return CommandFutureResult(result, contactsCmd)
    }

    // Runs the command and notifies the listener on the main thread once it has completed
    private fun <P, T> submitRequest(command: Command<P, T>, listener: OnCommandCompleted?): ObservableFuture<T> {
        // A null listener still runs the command but sends no callback, and the caller gets the
        // future that observe returns.
        return command.execute(requestArbiter).observe(Schedulers.mainThread(), object : CompleteObserver<T>() {
            override fun onComplete() {
                listener?.onCommandCompleted(command)
            }
        })
    }

}
