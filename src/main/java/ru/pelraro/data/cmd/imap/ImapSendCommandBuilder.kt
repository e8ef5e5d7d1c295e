/*
 * Turns generic send parameters into an IMAP command group. build() first converts
 * SendMessageParams to ImapSendParams, then chooses a table by the send reason: NEW_MAIL uses the
 * send table, DRAFT uses the draft table, and a null or SCHEDULE reason gives null. Each table
 * maps the message type to a command class and a delay, and uses the SMART_REPLY_CHOICE delay only
 * for the two choice types. REDIRECT and NEW_MAIL_FROM_SHORTCUT_TO_MYSELF get null from both
 * tables, so build() returns null for them even with a valid reason.
 */
package ru.pelraro.data.cmd.imap

import android.content.Context

import ru.pelraro.logic.cmd.DelayResolver
import ru.pelraro.logic.cmd.attachments.ProgressData
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason
import ru.pelraro.logic.cmd.sendmessage.SendMessageType
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ProgressListener

class ImapSendCommandBuilder {

    /**
     * Draft table: NEW_MAIL and DRAFT share SaveDraftCommand, FORWARD instead gets
     * SaveNewDraftCommand, and all four reply types plus both choice types use ReplyDraftCommand.
     */
    private fun createDraftGroup(sendMessageType: SendMessageType,
                                 context: Context,
                                 mailboxContext: MailboxContext,
                                 params: ImapSendParams): CommandGroup? = when (sendMessageType) {
        SendMessageType.NEW_MAIL -> SaveDraftCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.REPLY, SendMessageType.REPLY_ALL,
        SendMessageType.SMART_REPLY, SendMessageType.STAGE_SMART_REPLY ->
            ReplyDraftCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.SMART_REPLY_CHOICE, SendMessageType.STAGE_SMART_REPLY_CHOICE -> {
            ReplyDraftCommand(context, mailboxContext, DelayResolver.SMART_REPLY_CHOICE.resolve(context), params)
        }
        SendMessageType.FORWARD -> SaveNewDraftCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.DRAFT -> SaveDraftCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.REDIRECT,
        SendMessageType.NEW_MAIL_FROM_SHORTCUT_TO_MYSELF -> null
    }

    /**
     * Send table: DRAFT is sent through SendNewMessageCommand, the same command as NEW_MAIL, and
     * FORWARD is the only type that maps to ForwardCommand.
     */
    private fun createSendGroup(sendMessageType: SendMessageType,
                                context: Context,
                                mailboxContext: MailboxContext,
                                params: ImapSendParams): CommandGroup? = when (sendMessageType) {
        SendMessageType.NEW_MAIL ->
            SendNewMessageCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.REPLY, SendMessageType.REPLY_ALL,
        SendMessageType.SMART_REPLY, SendMessageType.STAGE_SMART_REPLY ->
            ReplySendCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.SMART_REPLY_CHOICE, SendMessageType.STAGE_SMART_REPLY_CHOICE ->
            ReplySendCommand(context, mailboxContext, DelayResolver.SMART_REPLY_CHOICE.resolve(context), params)
        SendMessageType.FORWARD -> ForwardCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.DRAFT -> SendNewMessageCommand(context, mailboxContext, DelayResolver.DEFAULT.resolve(context), params)
        SendMessageType.REDIRECT,
        SendMessageType.NEW_MAIL_FROM_SHORTCUT_TO_MYSELF -> null
    }

    /**
     * Copies the recipients, subject, both bodies and the sending-mode id as they are, calls
     * params.createAttachmentsEditor() on each conversion, and puts the listener inside the params
     * so that the chosen command receives it.
     */
    private fun toImapParams(params: SendMessageParams, listener: ProgressListener<ProgressData>?): ImapSendParams {
        with(params) {
            return ImapSendParams(from, to, cc, bcc, subject,
                    createAttachmentsEditor(),
                    messageBodyHtml, messageBodyPlain, sendingModeMessageId, listener)
        }
    }

    fun build(context: Context,
              mailboxContext: MailboxContext,
              params: SendMessageParams,
              listener: ProgressListener<ProgressData>?): CommandGroup? {
        // Conversion runs before the reason is checked, so createAttachmentsEditor() is called
        // even when build() then returns null.
        val imapParams = toImapParams(params, listener)
        return when (params.sendMessageReason) {
            null -> null
            SendMessageReason.NEW_MAIL -> createSendGroup(params.sendMessageType, context, mailboxContext, imapParams)
            SendMessageReason.DRAFT -> createDraftGroup(params.sendMessageType, context, mailboxContext, imapParams)
            // No IMAP command is built for scheduled sending, so callers must handle a null group
            // here as well as for a null reason.
            SendMessageReason.SCHEDULE -> null
        }
    }
}
