/*
 * Turns ChangeMetaThreadParams into a ChangeMetaThreadCommandGroup by unpacking its fields.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.data.cmd.database.sync.categories.ChangeMetaThreadCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddChangeMetaThreadFactory : AddActionFactory<ChangeMetaThreadParams>{
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: ChangeMetaThreadParams): Command<*, *> {
        // The params object itself is not passed; the mail id, meta-thread id and filter flag go
        // in as separate arguments, in that order.
        return ChangeMetaThreadCommandGroup(context, mailboxContext, params.mailId, params.metaThreadId, params.isAddFilter)
    }
}
