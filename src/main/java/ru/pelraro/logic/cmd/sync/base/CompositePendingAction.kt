/*
 * Holds a batch of pending sync actions, each mapped to its payload, together with the payload
 * type, a column name and a creator. Both command methods only forward the stored fields to that
 * creator. createMailboxCommand builds the command that sends the batch to the mailbox server and
 * may return null. createCommand builds the local command, which by default deletes the reference
 * rows of all the batch's actions.
 */
package ru.pelraro.logic.cmd.sync.base

import android.content.Context
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.creators.BaseMultipleCommandCreator
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class CompositePendingAction<P>(private val clazz: Class<P>,
                                          private val columnId: String,
                                          private val synCmdCreator: BaseMultipleCommandCreator<P>,
                                          private val params: Map<PendingSyncAction, P>) : PendingAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CompositePendingAction<*>

        if (clazz != other.clazz) return false
        if (columnId != other.columnId) return false
        // Creators are compared by class, not by instance, so two batches holding separate
        // instances of the same creator type still count as equal.
        if (synCmdCreator.javaClass != other.synCmdCreator.javaClass) return false
        if (params != other.params) return false

        return true
    }

    /**
     * The creator is left out of the hash. This stays consistent with equals, because equal
     * batches always have equal type, column and params.
     */
    override fun hashCode(): Int {
        var result = clazz.hashCode()
        result = 31 * result + columnId.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun createCommand(context: Context): Command<*, *> {
        return synCmdCreator.createCommand(context, clazz, columnId, params)
    }

    override fun createMailboxCommand(context: Context, mailboxContext: MailboxContext): Command<*, *>? {
        return synCmdCreator.createMailboxCommand(context, mailboxContext, params)
    }
}
