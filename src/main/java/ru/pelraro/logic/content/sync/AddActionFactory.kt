/*
 * Defines how a typed params object becomes a mailbox Command; create only delegates to
 * createCommand, so implementers override createCommand alone.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

interface AddActionFactory<P> {
    fun createCommand(context: Context, mailboxContext: MailboxContext, params: P): Command<*, *>

    fun create(context: Context, mailboxContext: MailboxContext, params: P): Command<*, *> = createCommand(context, mailboxContext, params)
}
