/*
 * Turns a message's send parameters into a send command group. createCommandGroup first builds
 * editable params by copying recipients, sender, bodies, attachments, subject and send date, and
 * adds a block quote when one is produced. It then attaches the progress listener and asks
 * createCommand for an optional inner command. All of this is wrapped in a TornadoSendCommand
 * together with the request strategy and delay resolver passed to the constructor. Subclasses can
 * override createCommand, createCommandGroup and createEditableParams to change any step.
 */
package ru.pelraro.data.transport.send

import android.content.Context
import com.facebook.network.connectionclass.ConnectionQuality
import ru.pelraro.data.cmd.server.TornadoSendCommand
import ru.pelraro.data.cmd.server.TornadoSendEditableParams
import ru.pelraro.data.cmd.server.TornadoSendParams
import ru.pelraro.data.cmd.server.TornadoSendParamsImpl
import ru.pelraro.logic.cmd.DelayResolver
import ru.pelraro.logic.cmd.attachments.ProgressData
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.SendCommandFactoryBuilder
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.util.connection_class.ConnectionType
import ru.pelraro.util.signal_indicator.SignalActionController

open class TornadoCommandFactory(
        val requestStrategy: TornadoSendCommand.RequestStrategy,
        private val delay: DelayResolver) : SendCommandFactoryBuilder.SendCommandFactory {

    /**
     * The base version returns null, so TornadoSendCommand gets no inner command unless a subclass
     * overrides this.
     */
    open fun createCommand(context: Context,
                           mailboxContext: MailboxContext,
                           params: SendMessageParams): Command<*, *>? {
        return null
    }

    open override fun createCommandGroup(context: Context,
                                         mailboxContext: MailboxContext,
                                         params: SendMessageParams,
                                         listener: ProgressListener<ProgressData>?): CommandGroup {
        val sendEditableParams = createEditableParams(context, mailboxContext, params)
        // The listener is set on the params before the command is constructed, so the command
        // receives params that already carry it; a null listener is stored as is.
        sendEditableParams.progressListener = listener
        val command = createCommand(context, mailboxContext, params)
        // context, mailboxContext and params are the same objects used to build the editable
        // params and the inner command.
        return TornadoSendCommand(context, mailboxContext, sendEditableParams, requestStrategy, delay, command)
    }

    protected open fun createEditableParams(context: Context,
                                            mailboxContext: MailboxContext,
                                            parameters: SendMessageParams): TornadoSendEditableParams {
        // Each call creates a new params object tied to the mailbox and the shared
        // CommonDataManager instance for this context.
        val res = TornadoSendParamsImpl(mailboxContext, CommonDataManager.getInstance(context))
        res.to = parameters.to
        res.cc = parameters.cc
        res.bcc = parameters.bcc
        res.from = parameters.from
        res.originalBodyHtml = parameters.messageBodyHtml
        res.bodyText = parameters.messageBodyPlain
        // Priority is always NORMAL here, whatever the incoming params hold.
        res.priority = TornadoSendParams.Priority.NORMAL
        res.attachmentsEditor = parameters.createAttachmentsEditor()
        res.hasInlineAttaches = parameters.isHasInlineAttaches
        res.subject = parameters.subject
        res.sendDate = parameters.sendDate
        val container = createBlockQuote(context, mailboxContext, parameters)
        // When no container is produced, blockQuote and bodyHtmlWithQuote are not assigned here.
        if (container != null) {
            res.blockQuote = container.blockQuoute
            res.bodyHtmlWithQuote = container.htmlBlockQuouted
        }
        return res
    }

    private fun createBlockQuote(context: Context,
                                 mailboxContext: MailboxContext,
                                 parameters: SendMessageParams): BlockQuoteContainer? {
        val profile = mailboxContext.profile
        // The callable is registered under POOR connection quality for a real connection type, and
        // whatever execute() returns, including null, is passed straight back.
        return SignalActionController.Builder<BlockQuoteContainer?>(context)
                .putCallableForAll(BlockQuoteContainerCallable(context, profile, parameters), ConnectionQuality.POOR)
                .setConnectionType(ConnectionType.REAL_CONNECTION)
                .build().execute()
    }

}
