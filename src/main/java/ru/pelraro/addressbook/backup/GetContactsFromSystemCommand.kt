/*
 * Loads the system address book with SystemContactLoader on the "FILE_IO" executor and wraps the
 * outcome in a Result.
 */
package ru.pelraro.addressbook.backup

import android.content.Context
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.systemaddressbook.loader.SystemContactLoader
import ru.pelraro.systemaddressbook.model.Contact

class GetContactsFromSystemCommand(private val context: Context) :
    Command<Void, Result<List<Contact>, Unit>>(null) {

    override fun onExecute(executorSelector: ExecutorSelector?): Result<List<Contact>, Unit> {
        val contacts = SystemContactLoader(context).loadInBackground()
        // A null load becomes Failure, while any list, an empty one included, becomes Success.
        return contacts?.run { Result.success(this) } ?: Result.failure()
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("FILE_IO")
    }
}
