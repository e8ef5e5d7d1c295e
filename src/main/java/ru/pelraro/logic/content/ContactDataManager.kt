/*
 * Declares the contact operations a data manager offers: sync, address-book lookups by email, and
 * suspend queries for single contacts or lists. Results come back as futures or
 * CommandFutureResult wrappers rather than plain values. Each suspend query marked with @Throws
 * declares AuthAccess.AuthAccessException. Of the nested listener interfaces, only
 * CheckEmailInAddressBookListener declares a method.
 */
package ru.pelraro.logic.content

import android.os.Bundle
import ru.pelraro.data.cmd.database.GetEmailsInAddressbookBase
import ru.pelraro.domain.Contact
import ru.pelraro.error_resolver.interceptor.CommandFutureResult
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result

interface ContactDataManager {
    interface GetContactsListener

    interface CheckEmailInAddressBookListener {
        fun onCompleted(isContactNew: Boolean)
    }

    interface GetSenderInAddressBookListener

    fun startSync(extra: Bundle?): ObservableFuture<CommandStatus<*>>

    /**
     * Nullable counterpart of getEmailsInAddressBook, so callers must handle a null result, unlike
     * with the non-null variant below.
     */
    fun queryEmailsInAddressBook(vararg mailIDs: String): GetEmailsInAddressbookBase<*>?

    fun getEmailsInAddressBook(vararg mailIDs: String): GetEmailsInAddressbookBase<*>

    suspend fun updateContacts(): ObservableFuture<Result<Unit, Unit>>?

    @Throws(AuthAccess.AuthAccessException::class)
    suspend fun findContactByEmail(email: String): CommandFutureResult<Contact>?

    @Throws(AuthAccess.AuthAccessException::class)
    suspend fun findContactByServerId(serverId: String): CommandFutureResult<Contact>?

    @Throws(AuthAccess.AuthAccessException::class)
    suspend fun getContacts(limit: Int): CommandFutureResult<List<Contact>>?

    @Throws(AuthAccess.AuthAccessException::class)
    suspend fun getAllContacts(): CommandFutureResult<List<Contact>>?

    fun checkEmailInAddressBook(email: String, callback: CheckEmailInAddressBookListener)

    @Throws(AuthAccess.AuthAccessException::class)
    suspend fun getRecentContacts(maxContactsCount: Int): CommandFutureResult<List<Contact>>?
}
