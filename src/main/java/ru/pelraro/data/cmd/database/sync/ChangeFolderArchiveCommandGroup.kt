/*
 * Moves folders into the account's archive folder and records each move for server sync,
 * collecting undo data along the way. The archive folder is looked up without an owner and created
 * if it is missing. Its id is written into moveParams before the folder-move group runs. After the
 * move, each moved folder gets a sync reference, then a sync action, then an undo-status update.
 * Once an update finds no commands left, a sync is requested. undoHolder gathers undo data from
 * the move response and from every undo-status update. The group result stays NOT_EXECUTED until
 * the sync request finishes, when it becomes an OK wrapping that holder.
 */
package ru.pelraro.data.cmd.database.sync

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import org.json.JSONException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.InsertSyncActionToDb
import ru.pelraro.data.cmd.database.UpdateUndoStatusPendingSyncCommand
import ru.pelraro.data.cmd.database.folders.CreateNewFolderIfNotExistsDbCmd
import ru.pelraro.data.cmd.database.folders.GetArchiveFolderIdDbCmd
import ru.pelraro.data.cmd.database.folders.UndoHolderContainer
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveDbCommandGroup
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory
import ru.pelraro.data.cmd.server.RequestSyncCommand
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.sync.SyncActionType
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector

class ChangeFolderArchiveCommandGroup(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private var moveParams: UpdateFolderMoveParams,
    private val archiveName: String, private val archiveFolderIndex: Int
) : CommandGroup() {

    /**
     * Stays 0 until the lookup or the creation returns the archive folder.
     */
    private var folderId = 0L
    /**
     * Accumulates the undo responses. Its holder becomes the payload of the final OK result.
     */
    private val undoHolder = UndoHolderContainer(context)

    init {
        // Any early stop in the chain, such as a failed creation, leaves this as the group's
        // result.
        setResult(CommandStatus.NOT_EXECUTED<Any>())
        addCommand(GetArchiveFolderIdDbCmd(context, mailboxContext.profile.login, null))
    }

    private fun startFolderMove() {
        // moveParams is changed in place so the move group targets the archive folder. Without
        // this it would carry whatever folderId it held before.
        moveParams.folderId = folderId
        addCommand(UpdateFolderMoveDbCommandGroup(context, mailboxContext, moveParams))
    }

    @Throws(JSONException::class)
    override fun <R> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector): R? {
        var result: Any? = super.onExecuteCommand(command, selector)
        if (command is GetArchiveFolderIdDbCmd) {
            if (result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0) {
                folderId = (result.item as MailBoxFolder).id.toLong()
                startFolderMove()
            } else {
                // A missing archive folder is created with the given name and index under the
                // account login.
                val folder = MailBoxFolder(archiveName, 500010L).apply {
                    accountName = mailboxContext.profile.login
                    index = archiveFolderIndex
                }
                addCommand(CreateNewFolderIfNotExistsDbCmd(context, folder))
            }
        } else if (command is CreateNewFolderIfNotExistsDbCmd) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                // A zero count means no folder came back. No move is queued and the result stays
                // NOT_EXECUTED.
                if (result.count > 0) {
                    folderId = (result.item as MailBoxFolder).id.toLong()
                    startFolderMove()
                }
            }
        } else if (command is UpdateFolderMoveDbCommandGroup) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                val folders = moveParams.folders
                // Undo data from the move response is applied before the per-folder references are
                // queued.
                undoHolder.applyUndoResponse(result)
                var i = 0
                val size = folders.size
                // One reference is queued per moved folder, carrying the source folder id, the
                // archive folder id and that folder's lastUpdateTime. For example, two folders
                // queue two reference inserts.
                while (i < size) {
                    addCommand(
                        PendingReferenceCmdFactory.createInsertCommand(
                            context,
                            ChangeFolderMoveSyncInfo(
                                mailboxContext.profile.login,
                                folders[i].folderId,
                                folderId, folders[i].lastUpdateTime
                            )
                        )
                    )
                    i++
                }
            }
        } else if (command is InsertSyncReferenceInfoCommand) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                if (result.count > 0) {
                    val id = (result.item as ChangeFolderMoveSyncInfo).id
                    // A reference without an id gets no sync action, so its chain ends here.
                    if (id != null) {
                        val insertParams = InsertSyncActionToDb.Params(
                            SyncActionType.CHANGE_MAIL_FOLDER_ARCHIVE,
                            id,
                            mailboxContext.profile.login,
                            true
                        )
                        addCommand(InsertSyncActionToDb(context, insertParams))
                    }
                }
            }
        } else if (command is InsertSyncActionToDb) {
            if ((result is AsyncDbHandler.CommonResponse<*, *> && result.count > 0)) {
                // The inserted PendingSyncAction is handed on, so its undo status can be updated.
                addCommand(UpdateUndoStatusPendingSyncCommand(context, result.item as PendingSyncAction?))
            }
        } else if (command is UpdateUndoStatusPendingSyncCommand) {
            if (result is AsyncDbHandler.CommonResponse<*, *>) {
                if (result.count > 0) {
                    undoHolder.applyUndoResponse(result)
                    // The sync request is added only when hasMoreCommands() returns false. This
                    // keeps it from being queued while other commands are still pending.
                    if (!hasMoreCommands()) {
                        val account = Account(mailboxContext.profile.login, "com.fly.app.mail")
                        addCommand(
                            RequestSyncCommand(
                                context, RequestSyncCommand.Params(
                                    account, "com.fly.app.mail.content", Bundle()
                                )
                            )
                        )
                    }
                }
            }
        } else if (command is RequestSyncCommand) {
            // Whatever the sync command returned is replaced by an OK carrying the undo holder.
            // That value is both set as the group result and returned.
            result = CommandStatus.OK(undoHolder.holder)
            setResult(result)
        }
        @Suppress("UNCHECKED_CAST")
        return result as R?
    }
}
