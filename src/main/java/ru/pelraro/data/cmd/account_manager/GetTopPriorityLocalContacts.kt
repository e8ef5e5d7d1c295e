/*
 * Fetches up to a given number of top-priority contacts for one account from the local contact
 * store, as a command run on the executor named "IPC". Params checks its input when built,
 * selectCodeExecutor picks the executor, and onExecute reads the shared AddressBookConfig
 * instance, builds a ContactDao from it and returns that DAO's result as a mutable list.
 */
package ru.pelraro.data.cmd.account_manager

import android.content.Context
import ru.pelraro.data.dao.ContactDao
import ru.pelraro.domain.AddressBookConfig
import ru.pelraro.domain.Contact
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GetTopPriorityLocalContacts", logLevel = Level.D)
class GetTopPriorityLocalContacts(private val context: Context, p: Params) : Command<GetTopPriorityLocalContacts.Params, List<Contact>>(p) {

    companion object {
        private val log = Log.getLog(GetTopPriorityLocalContacts::class.java)
    }

    /**
     * Construction throws IllegalArgumentException for a count of zero or less, or for a blank
     * account such as "  ", so no Params instance holds such values.
     */
    data class Params(val maxContactsCount: Long, val account: String) {
        init {
            if (maxContactsCount <= 0) {
                throw IllegalArgumentException("Max contacts count must be greater than zero!")
            }
            if (account.isBlank()) {
                throw IllegalArgumentException("Account must not be empty!")
            }
        }
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("IPC")
    }

    override fun onExecute(selector: ExecutorSelector): List<Contact> {
        // When the config instance is null, the command logs an error and returns an empty list,
        // so callers get no contacts instead of an exception.
        val contactsTypes = AddressBookConfig.instance ?: run {
            log.e("Error retrieving contacts, address book config not initialized")
            return ArrayList()
        }
        return ContactDao.Factory.create(context, contactsTypes).getTopPriorityContacts(params.account, params.maxContactsCount).toMutableList()
    }

}
