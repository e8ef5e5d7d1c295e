/*
 * Turns UpdateSnoozeParams into an UpdateSnoozeCommandGroup.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.logic.cmd.reminder.UpdateSnoozeCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddRemindLetterFactory : AddActionFactory<UpdateSnoozeParams> {
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: UpdateSnoozeParams): Command<*, *> {
        // The mail id, snooze date and removal flag are unpacked into separate arguments instead
        // of passing the params object.
        return UpdateSnoozeCommandGroup(context, mailboxContext, params.mailId, params.snoozeDate, params.needRemove)
    }
}
