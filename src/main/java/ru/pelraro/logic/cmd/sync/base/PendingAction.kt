/*
 * Common contract for single and batched pending sync items: one mailbox command, possibly null,
 * plus one local command.
 */
package ru.pelraro.logic.cmd.sync.base

import android.content.Context
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

interface PendingAction {
    fun createCommand(context: Context): Command<*, *>
    fun createMailboxCommand(context: Context, mailboxContext: MailboxContext): Command<*, *>?
}
