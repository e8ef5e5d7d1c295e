/*
 * Never builds a command for pending sync actions: createMailboxCommand always returns null, and
 * createCommand only delegates to the BaseMultipleCommandCreator default.
 */
package ru.pelraro.logic.cmd.sync.base.creators

import android.content.Context
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class UndoPendingCmdCreator<P> : BaseMultipleCommandCreator<P> {
    /**
     * The map of actions to parameters is ignored here, whatever it holds.
     */
    override fun createMailboxCommand(context: Context, mailboxContext: MailboxContext, params: Map<PendingSyncAction, P>): Command<*, *>? = null

    override fun createCommand(context: Context, clazz: Class<P>, name: String, map: Map<PendingSyncAction, P>): Command<*, *> = super.createCommand(context, clazz, name, map)

}
