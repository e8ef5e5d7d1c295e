/*
 * Builds send parameters for messages that start from an existing draft, on top of the standard
 * Tornado flow with the default delay. The original message is linked as a forward or reply
 * according to the draft's own type. The draft field always receives the sending-mode message id,
 * whichever strategy (send, save, schedule) the instance was built with.
 */
package ru.pelraro.data.transport.send

import android.content.Context
import ru.pelraro.data.cmd.server.TornadoSendCommand
import ru.pelraro.data.cmd.server.TornadoSendEditableParams
import ru.pelraro.data.entities.DraftType
import ru.pelraro.logic.cmd.DelayResolver
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "DraftCommandFactory")
class DraftCommandFactory(requestStrategy: TornadoSendCommand.RequestStrategy) : TornadoCommandFactory(requestStrategy, DelayResolver.DEFAULT) {

    private val log: Log = Log.getLog(DraftCommandFactory::class.java)

    override fun createEditableParams(context: Context, mailboxContext: MailboxContext, parameters: SendMessageParams): TornadoSendEditableParams {
        val editableParams = super.createEditableParams(context, mailboxContext, parameters)
        // A draftType that is neither forward nor reply only writes a verbose log line. Forward
        // and reply stay unset, and building continues.
        when (parameters.draftType) {
            DraftType.FORWARD -> editableParams.forward = parameters.forwardMessageId
            DraftType.REPLY,
            DraftType.REPLYALL -> editableParams.reply = parameters.replyMessageId
            else -> log.v("DraftType.NULL shouldn't be here")
        }
        // This runs for every draftType, including the fallback branch.
        editableParams.draft = parameters.sendingModeMessageId
        return editableParams
    }
}
