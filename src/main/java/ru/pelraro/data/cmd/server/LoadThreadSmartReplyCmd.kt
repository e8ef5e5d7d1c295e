package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.data.cmd.database.HasThreadSmartRepliesDbCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.network.AccountAndIDParams

/**
 * The smart replies of a thread's mail: looked for when the stored thread says it has them.
 */
class LoadThreadSmartReplyCmd(context: Context, mailboxContext: MailboxContext, msgId: String, threadId: String) :
        BaseLoadSmartReplyCmd(context, mailboxContext, msgId) {
    init {
        addCommand(HasThreadSmartRepliesDbCommand(context, AccountAndIDParams(threadId, mailboxContext.profile.login)))
    }

    override fun <R : Any?> acceptsCommand(cmd: Command<*, R>): Boolean = cmd is HasThreadSmartRepliesDbCommand
}
