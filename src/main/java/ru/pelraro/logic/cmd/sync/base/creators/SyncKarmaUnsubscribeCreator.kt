/*
 * Turns one pending unsubscribe into a SyncKarmaUnsubscribeCmd for the given mailbox. Only the
 * payload's id is passed on; the pending action is used by the inherited delete command.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.entities.KarmaUnsubscribeInfo
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.karma.SyncKarmaUnsubscribeCmd
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class SyncKarmaUnsubscribeCreator : SingleCommandCreator<KarmaUnsubscribeInfo> {

    override fun createMailboxCommand(context: Context,
                                      mailboxContext: MailboxContext,
                                      params: Pair<PendingSyncAction, KarmaUnsubscribeInfo>): Command<*, *>? {
        return SyncKarmaUnsubscribeCmd(context, mailboxContext, params.second.id)
    }
}
