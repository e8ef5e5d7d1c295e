/*
 * Turns ChangeMailCategoryParams into a ChangeTransactionCategoryCommandGroup.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.data.cmd.database.sync.categories.ChangeTransactionCategoryCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddChangeTransactionsCategoriesFactory : AddActionFactory<ChangeMailCategoryParams> {
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: ChangeMailCategoryParams): Command<*, *> {
        // Arguments go in the order mail id, category, filter flag, which differs from the order
        // the fields are declared in ChangeMailCategoryParams.
        return ChangeTransactionCategoryCommandGroup(context, mailboxContext, params.mailId, params.category, params.isAddFilter)
    }
}
