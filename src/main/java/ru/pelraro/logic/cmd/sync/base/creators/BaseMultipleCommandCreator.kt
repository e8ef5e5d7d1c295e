package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

/**
 * Turns a map of pending actions into commands. The map keys are the actions and the values are
 * their payloads.
 */
interface BaseMultipleCommandCreator<P> {
    fun createCommand(context: Context,
                      clazz: Class<P>,
                      columnId: String,
                      params: Map<PendingSyncAction, P>): Command<*, *> {
        // Runs after the server accepted the actions: drops the reference rows of all keys; the
        // payload values are ignored here.
        return PendingReferenceCmdFactory.createDeleteCommand(context, params.keys, clazz, columnId)
    }

    fun createMailboxCommand(context: Context, mailboxContext: MailboxContext, params: Map<PendingSyncAction, P>): Command<*, *>?
}
