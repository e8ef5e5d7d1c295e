/*
 * Holds one pending sync action paired with its payload, together with the payload type, a column
 * name and a creator. Both command methods only pass the stored fields to that creator.
 * createMailboxCommand builds the command that sends the change to the mailbox server and may
 * return null. createCommand builds the local command, which by default deletes the action's
 * reference row.
 */
package ru.pelraro.logic.cmd.sync.base

import android.content.Context
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.creators.SingleCommandCreator
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class SinglePendingAction<P>(private val clazz: Class<P>,
                                       private val columnId: String,
                                       private val syncCmdCreator: SingleCommandCreator<P>,
                                       private val params: Pair<PendingSyncAction, P>) : PendingAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SinglePendingAction<*>

        if (clazz != other.clazz) return false
        if (columnId != other.columnId) return false
        // Creators are compared by class only, so separate instances of the same creator type do
        // not make two actions unequal.
        if (syncCmdCreator.javaClass != other.syncCmdCreator.javaClass) return false
        if (params != other.params) return false

        return true
    }

    /**
     * The creator is not hashed. This is still consistent with equals, since equal actions share
     * type, column and pair.
     */
    override fun hashCode(): Int {
        var result = clazz.hashCode()
        result = 31 * result + columnId.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun createCommand(context: Context): Command<*, *> {
        return syncCmdCreator.createCommand(context, clazz, columnId, params)
    }

    override fun createMailboxCommand(context: Context, mailboxContext: MailboxContext): Command<*, *>? {
        return syncCmdCreator.createMailboxCommand(context, mailboxContext, params)
    }
}
