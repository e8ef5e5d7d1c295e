/*
 * Moves or removes every message of a folder into that folder owner's archive as a chain of
 * commands, each queued from onExecuteCommand after the previous one returns. The constructor sets
 * NOT_EXECUTED and queues the archive folder lookup. The folder is taken from the database if
 * found, otherwise created on the server and then stored locally. addMoveOrRemoveCommand then
 * rewrites the sync record's destination to the archive id and queues either a bulk remove or a
 * bulk move. A successful bulk command updates the sync status of both folders, and only a
 * positive count from that update sets the group result to OK.
 */
package ru.pelraro.logic.cmd.sync.folders

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.folders.CreateNewArchiveIfNotExistsDbCmd
import ru.pelraro.data.cmd.database.folders.GetArchiveFolderIdDbCmd
import ru.pelraro.data.cmd.database.folders.UpdateFolderSyncStatusDbCmd
import ru.pelraro.data.cmd.server.CreateArchiveFolderCmd
import ru.pelraro.data.cmd.server.MoveAllMessageCommand
import ru.pelraro.data.cmd.server.RemoveAllMessageCommand
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.FolderMatcher
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.config.MigrateToPostUtils

class SyncFolderArchiveCommandGroup(private val context: Context,
                                    private val mailboxContext: MailboxContext,
                                    private var syncInfo: ChangeFolderMoveSyncInfo?,
                                    private val archiveName: String) : CommandGroup() {

    private var archiveFolderId: Long = 0
    private val archiveOwner: String? = FolderGrantsManager.getFolderOwner(syncInfo?.folderId)

    init {
        setResult(CommandStatus.NOT_EXECUTED<Any>())
        addCommand(GetArchiveFolderIdDbCmd(context, mailboxContext.profile.login, archiveOwner))
    }

    private fun addMoveOrRemoveCommand() {
        // The destination is overwritten before it is read, so the bulk command and the later
        // sync-status update both use the archive id. A null syncInfo queues nothing, and the
        // group stays NOT_EXECUTED.
        syncInfo?.folderDestinationId = archiveFolderId
        syncInfo?.let {
            val folderId = it.folderId
            val folderDestinationId = it.folderDestinationId

            if (shouldRemoveMessages(folderId, folderDestinationId)) {
                val removeMessageParams = RemoveAllMessageCommand.Params(mailboxContext,
                        CommonDataManager.getInstance(context))
                        .withRemoveTime(it.localMoveTime)

                // The spam and trash checks are independent, so the parameters get a spam flag, a
                // source folder id, or neither.
                if (FolderMatcher.isSpam(folderId)) {
                    removeMessageParams.spamFolder()
                }

                if (FolderMatcher.isTrash(folderId)) {
                    removeMessageParams.folderFromId(folderId)
                }

                addCommand(RemoveAllMessageCommand(context,
                        removeMessageParams, MigrateToPostUtils.isRemoveAllMigrated(context)))
            } else {
                val archiveMessageParams = MoveAllMessageCommand.Params(it.folderId, it.folderDestinationId,
                        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)),
                        MailboxContextUtil.toFolderState(mailboxContext))
                        .withMoveTime(it.localMoveTime)

                // The recorded local move time is passed to the bulk move in the same way.
                addCommand(MoveAllMessageCommand(context, archiveMessageParams))
            }
        }
    }

    private fun updateFolderSyncStatus() {
        syncInfo?.let {
            // Both the archive destination and the source folder are passed, together with the
            // flag true.
            val params = UpdateFolderSyncStatusDbCmd.Params(mailboxContext.profile.login,
                    listOf(it.folderDestinationId, it.folderId), true)

            addCommand(UpdateFolderSyncStatusDbCmd(context, params))
        }
    }

    // Messages are removed only when moving out of spam or trash into the permanent trash
    private fun shouldRemoveMessages(folderId: Long, folderDestinationId: Long): Boolean {
        // Shared folders, those with an owner, are classified by FolderGrantsManager; own folders
        // are classified by ContextualMailBoxFolder. For example, a spam source with a
        // permanent-trash destination yields true, while an inbox source yields false whatever the
        // destination.
        val isFoldersNotSpamOrTrash = if (archiveOwner == null) {
            !ContextualMailBoxFolder.isSpam(folderId) && !ContextualMailBoxFolder.isTrash(folderId)
        } else {
            !FolderGrantsManager.isSpamFolder(folderId) && !FolderGrantsManager.isTrashFolder(folderId)
        }
        return !isFoldersNotSpamOrTrash && ContextualMailBoxFolder.isPermanentTrash(folderDestinationId)
    }

    override fun <R> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        val result = super.onExecuteCommand(command, selector)

        if (command is GetArchiveFolderIdDbCmd) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                if (result.count > 0) {
                    val folder = result.item as MailBoxFolder
                    archiveFolderId = folder.id.toLong()
                    addMoveOrRemoveCommand()
                    // Returning here keeps the creation path below for the case where no archive
                    // folder was found.
                    return result
                }
            }

            val accountInfo = AccountInfo(mailboxContext.profile.login, CommonDataManager.getInstance(context))
            val folderState = MailboxContextUtil.toFolderState(mailboxContext)
            // Only a folder with an owner roots the new archive at the source folder.
            val rootFolderId: Long? = if (archiveOwner != null) syncInfo?.folderId else null
            val params = CreateArchiveFolderCmd.Params(accountInfo, folderState, rootFolderId)
            addCommand(CreateArchiveFolderCmd(context, params, MigrateToPostUtils.isCreateArchiveFolderMigrated(context)))
        } else if (command is CreateArchiveFolderCmd) {
            if (result is CommandStatus.OK<*>) {
                archiveFolderId = result.data as Long
                // Only the account name and the archive flag are set on the local record before it
                // is inserted.
                val mailBoxFolder = MailBoxFolder(archiveName, archiveFolderId).apply {
                    accountName = mailboxContext.profile.login
                    setArchive(true)
                }
                addCommand(CreateNewArchiveIfNotExistsDbCmd(context, mailBoxFolder))
            } else {
                // A failed server creation ends the chain with that command's result.
                setResult(command.result)
            }
        } else if (command is CreateNewArchiveIfNotExistsDbCmd) {
            // If the insert reports no rows, nothing is queued, and the group keeps NOT_EXECUTED.
            if (result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0) {
                addMoveOrRemoveCommand()
            }
        } else if (command is MoveAllMessageCommand || command is RemoveAllMessageCommand) {
            if (result is CommandStatus.OK<*>) {
                updateFolderSyncStatus()
            } else {
                setResult(command.result)
            }
        } else if (command is UpdateFolderSyncStatusDbCmd) {
            // A non-null result is cast directly to CommonResponse. A zero count leaves the group
            // at NOT_EXECUTED.
            if (result != null && (result as AsyncDbHandler.CommonResponse<*, *>).count > 0) {
                setResult(CommandStatus.OK<Any>())
            }
        }

        return result
    }

}
