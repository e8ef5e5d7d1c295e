package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

/**
 * Turns one pending action and its payload into commands.
 */
interface SingleCommandCreator<P> {
    fun createCommand(context: Context,
                      clazz: Class<P>,
                      columnId: String,
                      params: Pair<PendingSyncAction, P>): Command<*, *> {
        // Runs after the server accepted the action: drops its reference row. The single action is
        // wrapped in a one-element set so it goes through the same delete path as batches.
        return PendingReferenceCmdFactory.createDeleteCommand(context, setOf(params.first), clazz, columnId)
    }

    fun createMailboxCommand(context: Context, mailboxContext: MailboxContext, params: Pair<PendingSyncAction, P>): Command<*, *>?
}
