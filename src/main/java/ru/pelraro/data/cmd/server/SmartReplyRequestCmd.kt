/*
 * A command group that fetches smart replies for one message, then loads that message's stage flag
 * and saves the replies. The init block queues only the network request. onExecuteCommand runs as
 * each child command finishes: after a successful request it builds SmartReply entries and queues
 * the flag load and the save, and when the flag load finishes it sets the group result. A failed
 * request sets an error result, and nothing more is queued.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import kotlin.Unit
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.LoadStageFlagCommand
import ru.pelraro.data.cmd.database.SaveSmartReplyCommand
import ru.pelraro.data.entities.SmartReply
import ru.pelraro.data.entities.SmartReplyInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.TypedCommandGroup
import ru.pelraro.network.AccountAndIDParams
import ru.pelraro.network.NetworkCommand
import ru.pelraro.util.config.MigrateToPostUtils

class SmartReplyRequestCmd(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    val msgId: String,
) : TypedCommandGroup<Result<SmartReplyInfo, Unit>>() {

    /**
     * Holds the replies built from the request so the later flag-load step can put them into the
     * result.
     */
    private var smartReplies: List<SmartReply> = emptyList()

    init {
        addCommand(
            SmartReplyRequestCommand(
                context,
                SmartReplyRequestCommand.Params(
                    mailboxContext,
                    CommonDataManager.getInstance(context),
                    msgId
                ),
                MigrateToPostUtils.isMigrationFlag27(context)
            )
        )
    }

    override fun <T : Any?> onExecuteCommand(cmd: Command<*, T>?, selector: ExecutorSelector?): T? {
        val res = super.onExecuteCommand(cmd, selector)
        if (cmd is SmartReplyRequestCommand) {
            if (NetworkCommand.statusOK(res)) {
                // The cast is reached only after statusOK, and it assumes the OK data is a
                // SmartResponse.
                val completeMessageData = (res as CommandStatus.OK<*>).data as SmartReplyRequestCommand.SmartResponse
                // Each reply from the server becomes one SmartReply that carries the account
                // login, the message id and the shared reply flag.
                smartReplies = completeMessageData.replies.map {
                    SmartReply(
                        mailboxContext.profile.login,
                        msgId,
                        it,
                        completeMessageData.replyFlag
                    )
                }

                // These follow-up commands are queued only on success, so the branch that sets the
                // result below is never reached after a failed request.
                addCommand(LoadStageFlagCommand(context, AccountAndIDParams(msgId, mailboxContext.profile.login)))
                addCommand(
                    SaveSmartReplyCommand(context, smartReplies)
                )
            } else {
                // On failure the result is an error, and no flag load or save is queued.
                setResult(Result.error())
            }
        }

        if (cmd is LoadStageFlagCommand) {
            // If the response object is null or not a Boolean, the flag defaults to false.
            val loadedFlag = (res as AsyncDbHandler.CommonResponse<*, *>).obj as? Boolean ?: false
            setResult(Result.success(SmartReplyInfo(smartReplies, loadedFlag)))
        }

        // The child command's raw status is returned unchanged, and the group result is set
        // separately through setResult.
        return res
    }
}
