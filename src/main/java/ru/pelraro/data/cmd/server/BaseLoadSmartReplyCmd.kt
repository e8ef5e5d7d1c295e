/*
 * Loads smart replies for one message through a command group of up to three stages. A first
 * command, chosen by the subclass, decides whether replies are wanted at all. A database lookup
 * follows, and a server request runs only when the database has no usable replies. Each finished
 * stage passes through onExecuteCommand, which either queues the next command or sets the group
 * result. The result starts as an empty success, so the group reports no replies when the chain
 * stops early.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.GetSmartRepliesDbCommand
import ru.pelraro.data.entities.SmartReplyInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.TypedCommandGroup

abstract class BaseLoadSmartReplyCmd(private val context: Context,
                                     private val mailboxContext: MailboxContext,
                                     private val msgId: String) :
        TypedCommandGroup<Result<SmartReplyInfo, Unit?>>() {
    init {
        result = Result.success(SmartReplyInfo(emptyList(), false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, executor: ExecutorSelector?): R? {
        val result = super.onExecuteCommand(command, executor)
        when {
            command != null && acceptsCommand(command) -> {
                // The first stage must answer with a CommonResponse. Only an object of true leads
                // on to the database lookup. Null, false or any non-Boolean ends the chain with
                // the empty result.
                result as AsyncDbHandler.CommonResponse<*, String>
                if ((result.getObj() as? Boolean) == true) {
                    addCommand(GetSmartRepliesDbCommand(context,
                            GetSmartRepliesDbCommand.Param(mailboxContext.profile.login, msgId)))
                } else {
                    this.result = Result.success(SmartReplyInfo(emptyList(), false))
                }
            }
            command is GetSmartRepliesDbCommand -> {
                // A cached entry is used only when the lookup succeeded and holds at least one
                // reply. Otherwise SmartReplyRequestCmd is queued to ask the server.
                val response = result as AsyncDbHandler.CommonResponse<SmartReplyInfo, *>
                (response.obj as? SmartReplyInfo)
                        ?.takeIf { response.isSuccess && it.replies.isNotEmpty() }
                        ?.run { this@BaseLoadSmartReplyCmd.result = Result.success(this) }
                        ?:addCommand(SmartReplyRequestCmd(context, mailboxContext, msgId))
            }
            command is SmartReplyRequestCmd -> {
                // A failed server result leaves the earlier value in place, which is the empty
                // success.
                if(result is Result.Success<*, *>) {
                    this.result = result as Result<SmartReplyInfo, Unit?>
                }
            }
        }
        // Hands the child's own result back unchanged to the caller of this override.
        return result
    }

    /**
     * Chooses which command is the first stage. This check runs before the type branches, so a
     * command that also matches one of them is handled as the first stage.
     */
    abstract fun <R : Any?> acceptsCommand(cmd: Command<*, R>): Boolean
}
