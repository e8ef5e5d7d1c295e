/*
 * Archives one or more mail messages or threads by moving them into the archive folder of the
 * source folder's owner, and queues them for server sync. The archive folder is looked up first
 * and created only if the lookup finds nothing. The move is then run, and for each mail id a
 * pending sync reference is stored, followed by a sync action and a sync request. The constructor
 * queues only the lookup. Each later step is added from onExecuteCommand, based on the result of
 * the command that just finished. The shared folderId must hold the archive folder's id before
 * addMoveCommand runs, because both the move and the sync references read it.
 */
package ru.pelraro.data.cmd.database.sync

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import java.util.Calendar
import org.json.JSONException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.InsertSyncActionToDb
import ru.pelraro.data.cmd.database.folders.CreateNewFolderIfNotExistsDbCmd
import ru.pelraro.data.cmd.database.folders.GetArchiveFolderIdDbCmd
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory
import ru.pelraro.data.cmd.database.threads.move.MoveThreadsDbCmd
import ru.pelraro.data.cmd.server.RequestSyncCommand
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.sync.folders.ArchiveSyncInfo
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.cmd.MoveMailMessageCommand
import ru.pelraro.logic.content.FolderType
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.sync.ArchiveMailParams
import ru.pelraro.logic.content.sync.SyncActionType
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.ReferenceTableStateKeeper

class ArchiveMailCommandGroup(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private val params: ArchiveMailParams
) : CommandGroup() {
    /**
     * Stays 0 until the lookup or the folder creation returns a folder. If creation returns a zero
     * count, no move is queued and the chain stops here.
     */
    private var folderId: Long = 0L
    /**
     * Taken from the source folder, passed to the lookup, and applied to a newly created folder
     * only when it is non-null.
     */
    private val owner = FolderGrantsManager.getFolderOwner(params.srcFolder)

    init {
        addCommand(GetArchiveFolderIdDbCmd(context, mailboxContext.profile.login, owner))
    }

    private fun addMoveCommand() {
        val keeper = ReferenceTableStateKeeper.getInstance(context)
        // isThread chooses between the thread move and the per-message move. Both get the repo
        // factory from the same ReferenceTableStateKeeper instance, and both use the folderId set
        // just before this call.
        if (params.isThread) {
            val moveParams = MoveThreadsDbCmd.Params(
                mailboxContext.profile.login,
                params.mailId,
                params.srcFolder, folderId
            )
            addCommand(MoveThreadsDbCmd(context, moveParams, keeper.getRepoFactory()))
        } else {
            addCommand(
                MoveMailMessageCommand(
                    context,
                    mailboxContext,
                    keeper.getRepoFactory(),
                    folderId,
                    4,
                    params.mailId.toTypedArray()
                )
            )
        }
    }

    @Throws(JSONException::class)
    override fun <R> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        // The parent runs the command first. The branches below only inspect its result and queue
        // the next step.
        val result = super.onExecuteCommand(command, selector)
        if (command is GetArchiveFolderIdDbCmd) {
            // The folder counts as found only for a CommonResponse with a positive count. A null
            // result, a result of another type, or a zero count all lead to creating the folder.
            if (!(result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0)) {
                val folder = FolderGrantsManager.getArchiveFolderIdForOwner(owner, 500010L)
                // The new folder takes the archive name and index from params, the account login
                // and the ARCHIVE type. Owner and parent are set only for a non-null owner, and
                // the parent falls back to -1 when getRootFolderId returns null.
                val newFolder = MailBoxFolder(params.archiveName, folder).apply {
                    accountName = mailboxContext.profile.login
                    index = params.index
                    type = FolderType.ARCHIVE.type
                    // The qualified this is needed because, inside apply, a bare owner would refer
                    // to the MailBoxFolder's own property.
                    val folderOwner = this@ArchiveMailCommandGroup.owner
                    if (folderOwner != null) {
                        this.owner = folderOwner
                        parentId = FolderGrantsManager.getRootFolderId(folderOwner) ?: -1L
                    }
                }
                addCommand(CreateNewFolderIfNotExistsDbCmd(context, newFolder))
            } else {
                folderId = (result.item as MailBoxFolder).id.toLong()
                addMoveCommand()
            }
        } else if (command is MoveMailMessageCommand || command is MoveThreadsDbCmd) {
            // Either a CommandStatus.OK or a CommonResponse with a positive count is accepted as a
            // successful move. The group result is set to whichever of the two came back. Any
            // other result queues nothing further.
            val isSuccess = result is CommandStatus.OK<*>
            if (isSuccess || (result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0)) {
                if (isSuccess) {
                    setResult(result as CommandStatus.OK<*>?)
                } else {
                    setResult(result as AsyncDbHandler.CommonResponse<*, *>?)
                }
                // One ArchiveSyncInfo is built per mail id, each stamped with the current time in
                // milliseconds. For example, three ids queue three reference inserts.
                for (mailId in params.mailId) {
                    val info = ArchiveSyncInfo(
                        mailboxContext.profile.login, mailId,
                        params.isThread, params.srcFolder, folderId, Calendar.getInstance().time.time
                    )

                    // When the factory's command is an InsertSyncReferenceInfoCommand, its
                    // completion is handled by the branch below.
                    addCommand(PendingReferenceCmdFactory.createInsertCommand(context, info))
                }
            }
        } else if (command is CreateNewFolderIfNotExistsDbCmd) {
            if (result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0) {
                folderId = (result.item as MailBoxFolder).id.toLong()
                addMoveCommand()
            }
        } else if (command is InsertSyncReferenceInfoCommand) {
            if (result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0) {
                // The id of the stored ArchiveSyncInfo links the ARCHIVE_MAIL sync action to its
                // reference row.
                val insertParams = InsertSyncActionToDb.Params(
                    SyncActionType.ARCHIVE_MAIL,
                    (result.item as ArchiveSyncInfo).getId(),
                    mailboxContext.profile.login
                )
                addCommand(InsertSyncActionToDb(context, insertParams))
            }
        } else if (command is InsertSyncActionToDb) {
            // Any CommonResponse triggers a sync request, whatever its count. Because one action
            // is inserted per reference, three mail ids end in three sync requests.
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                val account = Account(mailboxContext.profile.login, "com.fly.app.mail")
                // Sync is requested for the login's account with an empty Bundle. The outer params
                // are shadowed here.
                val params = RequestSyncCommand.Params(
                    account, "com.fly.app.mail.content",
                    Bundle()
                )
                addCommand(RequestSyncCommand(context, params))
            }
        }
        return result
    }
}
