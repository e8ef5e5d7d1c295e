/*
 * Adds replying to the standard Tornado flow. The edited parameters mark the message as a reply to
 * the sending-mode message id. For the sending strategies, a SetReplyFlag command is produced for
 * that original message under the mailbox login.
 */
package ru.pelraro.data.transport.send

import android.content.Context
import ru.pelraro.data.cmd.server.TornadoSendCommand
import ru.pelraro.data.cmd.server.TornadoSendEditableParams
import ru.pelraro.logic.cmd.DelayResolver
import ru.pelraro.logic.cmd.sendmessage.SetReplyFlag
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.network.AccountAndIDParams

/**
 * Unlike the forward factory, the delay resolver is supplied by the caller, so smart-reply-choice
 * registrations can use their own delay.
 */
class ReplyCommandFactory(requestStrategy: TornadoSendCommand.RequestStrategy, mDelay: DelayResolver) : TornadoCommandFactory(requestStrategy, mDelay) {

    override fun createEditableParams(context: Context, mailboxContext: MailboxContext, parameters: SendMessageParams): TornadoSendEditableParams {
        return super.createEditableParams(context, mailboxContext, parameters).apply {
            reply = parameters.sendingModeMessageId
        }
    }

    /**
     * The when covers all three strategies. SAVE_DRAFT returns null, so only an actual send or a
     * scheduled send flags the original as replied.
     */
    override fun createCommand(context: Context, mailboxContext: MailboxContext, params: SendMessageParams): Command<*, *>? {
        return when (requestStrategy) {
            TornadoSendCommand.RequestStrategy.SEND_NEW,
            TornadoSendCommand.RequestStrategy.SEND_LATER -> {
                val cmdParams = AccountAndIDParams(params.sendingModeMessageId, MailboxContextUtil.getLogin(mailboxContext))
                SetReplyFlag(context, cmdParams)
            }
            TornadoSendCommand.RequestStrategy.SAVE_DRAFT -> null
        }
    }
}
