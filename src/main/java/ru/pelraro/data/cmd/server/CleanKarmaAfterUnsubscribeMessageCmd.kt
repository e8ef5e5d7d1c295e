package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.data.cmd.database.karma.CleanDeleteActionCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * After unsubscribing from a sender, forgets the deletions of that sender's messages that counted
 * towards the unsubscribe suggestion. Without a known sender there is nothing to forget.
 */
class CleanKarmaAfterUnsubscribeMessageCmd(
    context: Context,
    mailboxContext: MailboxContext,
    sender: String?,
    val messageIds: List<String>
) : CommandGroup() {

    init {
        val login = MailboxContextUtil.getLogin(mailboxContext)
        if (sender != null && login != null) {
            addCommand(CleanDeleteActionCommand(context, CleanDeleteActionCommand.DeleteActionParams(login, listOf(sender))))
        } else {
            setResult(CommandStatus.OK<Any>())
        }
    }

    override fun <R> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val result = super.onExecuteCommand(command, selector)
        if (command is CleanDeleteActionCommand) {
            setResult(CommandStatus.OK<Any>())
        }
        return result
    }
}
