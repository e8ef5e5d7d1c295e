/*
 * Routes each outgoing message to a command factory chosen by its SendMessageType and
 * SendMessageReason, then asks that factory for the CommandGroup that performs the send. The
 * routing table is filled once in the initializer, and each factory instance is reused for every
 * later call on the same HttpSendCommandFactory. Reasons map uniformly to request strategies:
 * NEW_MAIL to SEND_NEW, DRAFT to SAVE_DRAFT, and SCHEDULE to SEND_LATER.
 */
package ru.pelraro.data.transport.send

import android.content.Context
import ru.pelraro.data.cmd.server.TornadoSendCommand
import ru.pelraro.logic.cmd.DelayResolver
import ru.pelraro.logic.cmd.attachments.ProgressData
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason
import ru.pelraro.logic.cmd.sendmessage.SendMessageType
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.logic.content.impl.SendCommandFactoryBuilder
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ProgressListener

class HttpSendCommandFactory {
    /**
     * Owns the lookup table; entries are only added in init and only read in
     * createSendCommandGroup.
     */
    private val factoryBuilder = SendCommandFactoryBuilder()

    /**
     * Registers 31 pairs: ten types with all three reasons each, plus REDIRECT with NEW_MAIL only.
     */
    init {
        factoryBuilder.run {
            // Plain new mail uses the base TornadoCommandFactory, which sets no reply, forward or
            // draft link.
            registerFactory(SendMessageType.NEW_MAIL, SendMessageReason.NEW_MAIL, TornadoCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.NEW_MAIL, SendMessageReason.DRAFT, TornadoCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.NEW_MAIL, SendMessageReason.SCHEDULE, TornadoCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.DEFAULT))
            // A shortcut-to-myself message is handled exactly like ordinary new mail.
            registerFactory(SendMessageType.NEW_MAIL_FROM_SHORTCUT_TO_MYSELF, SendMessageReason.NEW_MAIL, TornadoCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.NEW_MAIL_FROM_SHORTCUT_TO_MYSELF, SendMessageReason.DRAFT, TornadoCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.NEW_MAIL_FROM_SHORTCUT_TO_MYSELF, SendMessageReason.SCHEDULE, TornadoCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.DEFAULT))
            // Every reply-style type, smart and staged variants included, uses
            // ReplyCommandFactory, so the original message is marked replied when the message is
            // actually sent.
            registerFactory(SendMessageType.REPLY, SendMessageReason.NEW_MAIL, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.REPLY, SendMessageReason.DRAFT, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.REPLY, SendMessageReason.SCHEDULE, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.REPLY_ALL, SendMessageReason.NEW_MAIL, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.REPLY_ALL, SendMessageReason.DRAFT, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.REPLY_ALL, SendMessageReason.SCHEDULE, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.SMART_REPLY, SendMessageReason.NEW_MAIL, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.SMART_REPLY, SendMessageReason.DRAFT, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.SMART_REPLY, SendMessageReason.SCHEDULE, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.STAGE_SMART_REPLY, SendMessageReason.NEW_MAIL, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.STAGE_SMART_REPLY, SendMessageReason.DRAFT, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.DEFAULT))
            registerFactory(SendMessageType.STAGE_SMART_REPLY, SendMessageReason.SCHEDULE, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.DEFAULT))
            // Only the two smart-reply-choice types pass DelayResolver.SMART_REPLY_CHOICE. Every
            // other reply type uses DEFAULT.
            registerFactory(SendMessageType.SMART_REPLY_CHOICE, SendMessageReason.NEW_MAIL, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.SMART_REPLY_CHOICE))
            registerFactory(SendMessageType.SMART_REPLY_CHOICE, SendMessageReason.DRAFT, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.SMART_REPLY_CHOICE))
            registerFactory(SendMessageType.SMART_REPLY_CHOICE, SendMessageReason.SCHEDULE, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.SMART_REPLY_CHOICE))
            registerFactory(SendMessageType.STAGE_SMART_REPLY_CHOICE, SendMessageReason.NEW_MAIL, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW, DelayResolver.SMART_REPLY_CHOICE))
            registerFactory(SendMessageType.STAGE_SMART_REPLY_CHOICE, SendMessageReason.DRAFT, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT, DelayResolver.SMART_REPLY_CHOICE))
            registerFactory(SendMessageType.STAGE_SMART_REPLY_CHOICE, SendMessageReason.SCHEDULE, ReplyCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER, DelayResolver.SMART_REPLY_CHOICE))
            // REDIRECT has no DRAFT or SCHEDULE entry, so a redirect paired with those reasons
            // finds nothing registered here.
            registerFactory(SendMessageType.REDIRECT, SendMessageReason.NEW_MAIL, RedirectCommandFactory())
            // ForwardCommandFactory and DraftCommandFactory take no delay argument; they fix
            // DelayResolver.DEFAULT themselves.
            registerFactory(SendMessageType.FORWARD, SendMessageReason.NEW_MAIL, ForwardCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW))
            registerFactory(SendMessageType.FORWARD, SendMessageReason.DRAFT, ForwardCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT))
            registerFactory(SendMessageType.FORWARD, SendMessageReason.SCHEDULE, ForwardCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER))
            registerFactory(SendMessageType.DRAFT, SendMessageReason.NEW_MAIL, DraftCommandFactory(TornadoSendCommand.RequestStrategy.SEND_NEW))
            registerFactory(SendMessageType.DRAFT, SendMessageReason.DRAFT, DraftCommandFactory(TornadoSendCommand.RequestStrategy.SAVE_DRAFT))
            registerFactory(SendMessageType.DRAFT, SendMessageReason.SCHEDULE, DraftCommandFactory(TornadoSendCommand.RequestStrategy.SEND_LATER))
        }
    }

    /**
     * The key comes straight from params. For example, REPLY_ALL with SCHEDULE selects the
     * ReplyCommandFactory built with SEND_LATER and DEFAULT.
     */
    fun createSendCommandGroup(context: Context, mailboxContext: MailboxContext, params: SendMessageParams, progressListener: ProgressListener<ProgressData>?): CommandGroup {
        return factoryBuilder.findFactory(params.sendMessageType, params.sendMessageReason)
                .createCommandGroup(context, mailboxContext, params, progressListener)
    }
}
