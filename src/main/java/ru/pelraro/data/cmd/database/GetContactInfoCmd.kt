/*
 * Looks up one contact by e-mail or by server id and returns the first match, or null. onExecute
 * checks the query string, requires the address book config to be set up, builds a contact DAO
 * from that config, and picks the DAO query from the column in Params. selectCodeExecutor sends
 * the command to the single executor named "IPC".
 */
package ru.pelraro.data.cmd.database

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

@LogConfig(logTag = "GetContactInfoCmd", logLevel = Level.V)
class GetContactInfoCmd(private val context: Context, params: Params)
    : Command<GetContactInfoCmd.Params, Contact?>(params) {

    override fun onExecute(executorSelector: ExecutorSelector?): Contact? {
        // An empty query returns null at once, before the config or the DAO is touched, so no
        // lookup runs.
        if (params.queryString.isEmpty()) {
            return null;
        }

        val addressBookConfig = AddressBookConfig.instance
        // No DAO can be built without the config, so the error is logged and null is returned.
        // That is the same result as finding no match.
        if (addressBookConfig == null) {
            log.e("Error retrieving contact, address book config not initialized")
            return null
        }

        val contactsDao = ContactDao.Factory.create(context, addressBookConfig)
        val contactsList: List<Contact>
        val column = params.queryColumn
        // The when covers both enum values, so contactsList is always assigned. A new QueryColumn
        // value needs its own branch here, or this will not compile.
        when (column) {
            QueryColumn.EMAIL -> {
                contactsList = contactsDao.getContactsByEmail(params.queryString)
            }
            QueryColumn.SERVER_ID -> {
                contactsList = contactsDao.getContactsByServerId(params.queryString)
            }
        }

        // If several contacts match, only the first one in the DAO's list is kept. An empty list
        // gives null.
        return contactsList.firstOrNull()
    }

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
        return executorSelector.getSingleCommandExecutor("IPC")
    }

    class Params(val queryString: String, val queryColumn: QueryColumn)

    enum class QueryColumn(val colName: String) {
        SERVER_ID("server_id"),
        EMAIL("email")
    }

    companion object {
        private val log = Log.getLog(GetContactInfoCmd::class.java)
    }
}
