/*
 * Replays a locally recorded folder mark operation against the server by wrapping one
 * MarkAllMessageCommand in a command group. The command is queued at construction from the sync
 * info's folder id, local mark time and operation, and the group's result mirrors whatever the
 * executed command returns.
 */
package ru.pelraro.logic.cmd.sync.folders

import android.content.Context
import org.json.JSONException
import ru.pelraro.data.cmd.server.MarkAllMessageCommand
import ru.pelraro.data.entities.sync.folders.ChangeFolderMarkSyncInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector

class SyncFolderMarkCommandGroup(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private val syncInfo: ChangeFolderMarkSyncInfo?
) : CommandGroup() {

    init {
        // Starts as NOT_EXECUTED so that a null syncInfo, which queues no command, leaves the
        // group reporting that nothing ran.
        result = CommandStatus.NOT_EXECUTED<Any>()
        addMarkAllCommand()
    }

    private fun addMarkAllCommand() {
        syncInfo?.run {
            val params = MarkAllMessageCommand.Params.markSyncOperation(
                mailboxContext,
                CommonDataManager.getInstance(context),
                folderId,
                localMarkTime,
                operation
            )
            addCommand(MarkAllMessageCommand(context, params))
        }
    }

    @Throws(JSONException::class)
    override fun <R : Any?> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        return super.onExecuteCommand(command, selector).also {
            // The mark command's returned status becomes the group result; any other command
            // contributes its own stored result instead.
            if (command is MarkAllMessageCommand) {
                result = it
            } else {
                result = command.result
            }
        }
    }
}
