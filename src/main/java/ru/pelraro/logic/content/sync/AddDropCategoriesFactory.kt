/*
 * Turns DropCategoryParams into a DropMailCategoryCommandGroup.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.data.cmd.database.sync.categories.DropMailCategoryCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddDropCategoriesFactory : AddActionFactory<DropCategoryParams> {
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: DropCategoryParams): Command<*, *> {
        // Only the mail id and filter flag are passed, and no category is given; the params class
        // holds none.
        return DropMailCategoryCommandGroup(context, mailboxContext, params.mailId, params.isAddFilter)
    }
}
