package ru.pelraro.logic.addressbook

import android.content.Context
import ru.pelraro.data.dao.ContactDao
import ru.pelraro.domain.AddressBookConfig
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * Whether an address is among the account's contacts; without an address book the check fails.
 */
class CheckEmailInAddressBook(private val context: Context, email: String) :
    Command<String, CheckEmailInAddressBook.Result>(email) {

    class Result(val isSuccess: Boolean, val isInAddressBook: Boolean)

    override fun onExecute(executorSelector: ExecutorSelector?): Result {
        val config = AddressBookConfig.instance ?: return Result(isSuccess = false, isInAddressBook = false)
        val contacts = ContactDao.Factory.create(context, config).getContactsByEmail(params)
        return Result(isSuccess = true, isInAddressBook = contacts.isNotEmpty())
    }

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor =
        executorSelector.getSingleCommandExecutor("IPC")
}
