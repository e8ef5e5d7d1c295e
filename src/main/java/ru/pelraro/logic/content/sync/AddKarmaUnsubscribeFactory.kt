/*
 * Produces a KarmaUnsubscribeMessagePendingCmd from KarmaParams, a single command rather than a
 * command group, passing the params object whole.
 */
package ru.pelraro.logic.content.sync

import android.content.Context
import ru.pelraro.logic.cmd.karma.KarmaUnsubscribeMessagePendingCmd
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class AddKarmaUnsubscribeFactory : AddActionFactory<KarmaParams> {
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: KarmaParams): Command<*, *>
            = KarmaUnsubscribeMessagePendingCmd(context, mailboxContext, params)
}
