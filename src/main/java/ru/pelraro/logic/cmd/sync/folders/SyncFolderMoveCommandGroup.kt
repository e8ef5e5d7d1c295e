/*
 * Replays a locally recorded move of all messages out of a folder, then marks the affected folders
 * as synced in the database. Construction queues a RemoveAllMessageCommand when spam or trash is
 * emptied into permanent trash, and a MoveAllMessageCommand otherwise. onExecuteCommand watches
 * that server command: on an OK status it queues UpdateFolderSyncStatusDbCmd for both folders, and
 * only a positive updated-row count from that command turns the group result to OK.
 */
package ru.pelraro.logic.cmd.sync.folders

import android.content.Context
import org.json.JSONException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.folders.UpdateFolderSyncStatusDbCmd
import ru.pelraro.data.cmd.server.MoveAllMessageCommand
import ru.pelraro.data.cmd.server.RemoveAllMessageCommand
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.config.MigrateToPostUtils

class SyncFolderMoveCommandGroup(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private val syncInfo: ChangeFolderMoveSyncInfo?
) : CommandGroup() {

    init {
        // Stays NOT_EXECUTED when syncInfo is null or when the status update reports zero updated
        // rows.
        result = CommandStatus.NOT_EXECUTED<Any>()
        addMoveCommand()
    }

    private fun addMoveCommand() {
        syncInfo?.run {
            val folderId = syncInfo.folderId
            // Example: the source is trash or spam and the destination is permanent trash, so the
            // messages are deleted rather than moved.
            if (isPermanentDeletion(folderId, syncInfo.folderDestinationId)) {
                val removeParams = RemoveAllMessageCommand.Params(
                    mailboxContext,
                    CommonDataManager.getInstance(context)
                ).withRemoveTime(localMoveTime)
                // Spam and trash are narrowed differently: spam through spamFolder(), trash by
                // passing the source folder id itself.
                if (ContextualMailBoxFolder.isSpam(syncInfo.folderId)) {
                    removeParams.spamFolder()
                }
                if (ContextualMailBoxFolder.isTrash(syncInfo.folderId)) {
                    removeParams.folderFromId(syncInfo.folderId)
                }
                addCommand(
                    RemoveAllMessageCommand(
                        context,
                        removeParams,
                        MigrateToPostUtils.isMigrationFlag15(context)
                    )
                )
            } else {
                val moveParams = MoveAllMessageCommand.Params(
                    syncInfo.folderId,
                    syncInfo.folderDestinationId,
                    MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)),
                    MailboxContextUtil.toFolderState(mailboxContext)
                ).withMoveTime(localMoveTime)
                addCommand(MoveAllMessageCommand(context, moveParams))
            }
        }
    }

    /**
     * Called only from onExecuteCommand after the server step returns OK, so sync status for both
     * the destination and the source is written only once the server accepted the change.
     */
    private fun addUpdateFolderStatusCommand() {
        syncInfo?.run {
            val updateSyncStatusParams = UpdateFolderSyncStatusDbCmd.Params(
                mailboxContext.profile.login,
                listOf(syncInfo.folderDestinationId, syncInfo.folderId),
                true
            )
            addCommand(UpdateFolderSyncStatusDbCmd(context, updateSyncStatusParams))
        }
    }

    @Throws(JSONException::class)
    override fun <R : Any?> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        return super.onExecuteCommand(command, selector).also {
            if (command is MoveAllMessageCommand || command is RemoveAllMessageCommand) {
                // On failure the group adopts the server command's stored result and does not
                // queue the database update.
                if (it is CommandStatus.OK<*>) {
                    addUpdateFolderStatusCommand()
                } else {
                    result = command.result
                }
            } else if (command is UpdateFolderSyncStatusDbCmd) {
                it?.run {
                    // The response is cast to CommonResponse; a count of 0 leaves the group result
                    // unchanged.
                    if ((this as AsyncDbHandler.CommonResponse<*, *>).count > 0) {
                        result = CommandStatus.OK<Any>()
                    }
                }
            }
        }
    }

    private fun isPermanentDeletion(folderId: Long, folderDestinationId: Long): Boolean {
        return (ContextualMailBoxFolder.isSpam(folderId) || ContextualMailBoxFolder.isTrash(folderId))
                && ContextualMailBoxFolder.isPermanentTrash(folderDestinationId)
    }
}
