/*
 * Turns one pending snooze change into a SyncSnoozedMessagesCommandGroup for the mailbox. The
 * command receives only the payload's id; the action half of the pair is used by the inherited
 * delete command.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.entities.ChangeSnoozeSyncInfo
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.reminder.SyncSnoozedMessagesCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class SyncSnoozeCommandCreator : SingleCommandCreator<ChangeSnoozeSyncInfo> {
    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, ChangeSnoozeSyncInfo>): Command<*, *>? {
        return SyncSnoozedMessagesCommandGroup(context, mailboxContext, params.second.id)
    }

}
