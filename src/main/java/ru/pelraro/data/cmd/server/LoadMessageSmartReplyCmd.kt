package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.data.cmd.database.HasSmartRepliesDbCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.network.AccountAndIDParams

/**
 * The smart replies of one mail: looked for when the mail's stored content says it has them.
 */
class LoadMessageSmartReplyCmd(context: Context, mailboxContext: MailboxContext, msgId: String) :
        BaseLoadSmartReplyCmd(context, mailboxContext, msgId) {
    init {
        addCommand(HasSmartRepliesDbCommand(context, AccountAndIDParams(msgId, mailboxContext.profile.login)))
    }

    override fun <R : Any?> acceptsCommand(cmd: Command<*, R>): Boolean = cmd is HasSmartRepliesDbCommand
}
