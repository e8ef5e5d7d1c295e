/*
 * Turns one pending mail category change into a SyncMailCategoryCommandGroup for the given
 * mailbox. Only the payload reaches the group; the pending action is used by the inherited
 * createCommand to delete its reference row.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo
import ru.pelraro.logic.cmd.sync.categories.SyncMailCategoryCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class MailCategoryCommandCreator : SingleCommandCreator<ChangeMailCategorySyncInfo> {
    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, ChangeMailCategorySyncInfo>): Command<*, *>? =
            SyncMailCategoryCommandGroup(context, mailboxContext, params.second)
}
