/*
 * Archives one message or one thread as a chain of commands, each queued from onExecuteCommand
 * once the previous one returns. The constructor loads the message or the thread representations.
 * Archiving continues only if the item is still in the sync record's destination folder. It then
 * looks up the archive folder for the owner of the source folder, or creates it on the server and
 * stores it locally. In some cases it also moves the item in the local database first, and finally
 * queues the server move. The group result is set only by the server move or by a failed folder
 * creation.
 */
package ru.pelraro.logic.cmd.sync.folders

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.folders.CreateNewArchiveIfNotExistsDbCmd
import ru.pelraro.data.cmd.database.folders.GetArchiveFolderIdDbCmd
import ru.pelraro.data.cmd.database.threads.move.MoveThreadsDbCmd
import ru.pelraro.data.cmd.server.CreateArchiveFolderCmd
import ru.pelraro.data.cmd.server.MoveThreadCommand
import ru.pelraro.data.cmd.server.TornadoMoveMessage
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.sync.folders.ArchiveSyncInfo
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.cmd.MoveMailMessageCommand
import ru.pelraro.logic.cmd.prefetch.SelectMessageCommand
import ru.pelraro.logic.content.FolderType
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.cache.LoadThreadRepresentationsCmd
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.AccountAndIDParams
import ru.pelraro.util.ReferenceTableStateKeeper
import ru.pelraro.util.config.MigrateToPostUtils

class SyncArchiveMailCommandGroup(private val context: Context,
                                  private val mailboxContext: MailboxContext,
                                  private val syncInfo: ArchiveSyncInfo,
                                  private val archiveName: String) : CommandGroup() {

    /**
     * Filled from the LoadThreadRepresentationsCmd result and passed to MoveThreadCommand; stays
     * null for single messages.
     */
    private var threadRepresentations: List<MailThreadRepresentation>? = null
    /**
     * Zero until it is set from the lookup or from the server's creation response; addMoveCommand
     * reads it, so it must be assigned before that call.
     */
    private var archiveFolderId: Long = 0
    /**
     * Computed once from the source folder. Null selects the personal-mailbox path: no root folder
     * for creation and no owner or parent on the local record.
     */
    private val archiveOwner: String? = FolderGrantsManager.getFolderOwner(syncInfo.folderFrom)

    init {
        // Which loader runs decides which onExecuteCommand branch later checks the folder and
        // starts the archive lookup.
        if (syncInfo.isThread) {
            val threadParams = LoadThreadRepresentationsCmd.Params(syncInfo.login, syncInfo.mailId)
            addCommand(LoadThreadRepresentationsCmd(context, threadParams))
        } else {
            addCommand(SelectMessageCommand(context, AccountAndIDParams(syncInfo.mailId, mailboxContext.profile.login)))
        }
    }

    /**
     * Queues the server-side move of the whole thread or the single message into archiveFolderId.
     */
    private fun addMoveCommand() {
        if (syncInfo.isThread) {
            val threadCommand = MoveThreadCommand.Params(mailboxContext,
                    CommonDataManager.getInstance(context), archiveFolderId, threadRepresentations)
            addCommand(MoveThreadCommand(context, threadCommand, MigrateToPostUtils.isMoveThreadMigrated(context)))
        } else {
            val messageCommand = TornadoMoveMessage.Params(mailboxContext,
                    CommonDataManager.getInstance(context), archiveFolderId,
                    arrayOf(syncInfo.mailId))
            addCommand(TornadoMoveMessage(context, messageCommand, MigrateToPostUtils.isMoveMessageMigrated(context)))
        }
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val result = super.onExecuteCommand(command, selector)

        if (command is SelectMessageCommand) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                // An empty response or a non-CommonResponse result queues nothing more, so the
                // group ends without setting its own result.
                if (result.count > 0) {
                    val mailMessage = result.item as MailMessage

                    // Only a message still in the recorded destination folder is archived; one
                    // that has moved elsewhere stops the chain here.
                    if (mailMessage.folderId == syncInfo.folderDestinationId) {

                        addCommand(GetArchiveFolderIdDbCmd(context, mailboxContext.profile.login,
                                archiveOwner))
                    }
                }
            }
        } else if (command is LoadThreadRepresentationsCmd) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                if (result.items != null) {
                    threadRepresentations = result.items as List<MailThreadRepresentation>
                    // Each representation in the destination folder queues its own lookup. Two
                    // matching representations, for example, queue two GetArchiveFolderIdDbCmd,
                    // and each later leads to its own move.
                    threadRepresentations?.forEach {
                        if (it.folderId == syncInfo.folderDestinationId) {
                            addCommand(GetArchiveFolderIdDbCmd(context, mailboxContext.profile.login,
                                    archiveOwner))
                        }
                    }
                }
            }
        } else if (command is GetArchiveFolderIdDbCmd) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                if (result.count > 0) {
                    val folder = result.item as MailBoxFolder
                    archiveFolderId = folder.id.toLong()
                    addMoveCommand()
                    // The early return means the creation path below runs only when no archive
                    // folder is found or the result is not a CommonResponse.
                    return result
                }
            }
            val accountInfo = AccountInfo(mailboxContext.profile.login, CommonDataManager.getInstance(context))
            val folderState = MailboxContextUtil.toFolderState(mailboxContext)
            // For a folder with an owner, the new archive is rooted at the source folder id;
            // otherwise no root is passed.
            val rootFolderId: Long? = if (archiveOwner != null) syncInfo.folderFrom else null
            val params = CreateArchiveFolderCmd.Params(accountInfo, folderState, rootFolderId)
            addCommand(CreateArchiveFolderCmd(context, params, MigrateToPostUtils.isCreateArchiveFolderMigrated(context)))
        } else if (command is TornadoMoveMessage || command is MoveThreadCommand) {
            setResult(command.result)
        } else if (command is CreateArchiveFolderCmd) {
            if (result is CommandStatus.OK<*>) {
                // On success the server's data is taken as the new folder id.
                archiveFolderId = result.data as Long
                val mailBoxFolder = MailBoxFolder(archiveName, archiveFolderId).apply {
                    accountName = mailboxContext.profile.login
                    setArchive(true)
                    type = FolderType.ARCHIVE.type
                    if (archiveOwner != null) {
                        owner = archiveOwner
                        // The parent becomes -1 when FolderGrantsManager knows no root folder for
                        // that owner.
                        parentId = FolderGrantsManager.getRootFolderId(archiveOwner) ?: -1
                    }
                }
                addCommand(CreateNewArchiveIfNotExistsDbCmd(context, mailBoxFolder))
            } else {
                setResult(command.result)
            }
        } else if (command is CreateNewArchiveIfNotExistsDbCmd) {
            // If the local insert reports no rows, nothing further is queued.
            if (result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0) {
                val currentArchiveFolderId = FolderGrantsManager.getArchiveFolderIdForOwner(archiveOwner)
                val defaultFolderId = FolderGrantsManager.getDefaultFolderId(archiveOwner)

                // The branches are checked in order. A freshly created id that already matches the
                // owner's known archive goes straight to the server move. A destination equal to
                // the owner's default folder first moves the item in the local database. Any other
                // case goes straight to the server move.
                when {
                    archiveFolderId == currentArchiveFolderId -> addMoveCommand()
                    syncInfo.folderDestinationId == defaultFolderId -> {
                        val repositoryFactory = ReferenceTableStateKeeper.getInstance(context).getRepoFactory()
                        if (syncInfo.isThread) {
                            val threadParams = MoveThreadsDbCmd.Params(mailboxContext.profile.login,
                                    mutableListOf(syncInfo.mailId), syncInfo.folderFrom, syncInfo.folderDestinationId)
                            addCommand(MoveThreadsDbCmd(context, threadParams, repositoryFactory))
                        } else {
                            // With an owner, the local message move targets the new archive id;
                            // without one it targets the recorded destination.
                            val folderDestinationId = if (archiveOwner != null) {
                                archiveFolderId
                            } else {
                                syncInfo.folderDestinationId
                            }
                            addCommand(MoveMailMessageCommand(context, mailboxContext,
                                    repositoryFactory, folderDestinationId, 4, arrayOf(syncInfo.mailId)))
                        }
                    }
                    else -> addMoveCommand()
                }
            }
        } else if (command is MoveMailMessageCommand || command is MoveThreadsDbCmd) {
            // Only a successful local move registers the archive folder for the owner and
            // continues to the server move; a failure ends the chain without setting a result.
            if (result is CommandStatus.OK<*>) {
                FolderGrantsManager.ensureArchiveFolder(archiveOwner, archiveFolderId)
                addMoveCommand()
            }
        }

        return result
    }
}
