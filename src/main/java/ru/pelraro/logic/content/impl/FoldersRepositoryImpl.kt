package ru.pelraro.logic.content.impl

import android.content.Context
import com.j256.ormlite.dao.Dao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.database.UpdateFolderCommand
import ru.pelraro.data.cmd.database.folders.CreateNewFolderIfNotExistsDbCmd
import ru.pelraro.data.cmd.server.CreateFolderCmd
import ru.pelraro.data.cmd.server.RemoveFolderCmd
import ru.pelraro.data.cmd.server.RenameFolderCmd
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.RemoveFolderMailItems
import ru.pelraro.logic.content.AccessError
import ru.pelraro.logic.content.CommonError
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.utils.Locator

/**
 * Folder changes of the data manager: each is made at the server first, then its database (or
 * sync) command runs off the main thread, then the folder list is refreshed. A folder row that is not there answers
 * CannotResolveFolder; a command that fails answers Unrecoverable.
 */
class FoldersRepositoryImpl(
    private val context: Context,
    private val dataManager: CommonDataManager
) : FoldersRepository {

    private suspend fun <R> run(command: Command<*, R>): R? = withContext(Dispatchers.IO) {
        try {
            command.execute(Locator.locate(context, RequestArbiter::class.java)).getOrThrow()
        } catch (e: Exception) {
            null
        }
    }

    private fun changed(response: CommonResponse<*, *>?, folder: MailBoxFolder, rowNeeded: Boolean): Result<Unit, CommonError> = when {
        response == null || response.hasException() -> Result.failure(CommonError.Unrecoverable)
        response.count == 0 && !rowNeeded -> Result.failure(CommonError.Unrecoverable)
        response.count == 0 -> Result.failure(CommonError.Access(AccessError.CannotResolveFolder(folder.id)))
        else -> {
            // the stored row, with its own id (a created folder is stored from a copy of the one passed)
            dataManager.addFolder(response.item as MailBoxFolder)
            dataManager.invalidateFolders()
            Result.success()
        }
    }

    /** The folder change at the server: false when it is refused or not answered. */
    private suspend fun atServer(command: Command<*, *>): Boolean = run(command) is CommandStatus.OK<*>

    override suspend fun createFolder(folder: MailBoxFolder): Result<Unit, CommonError> {
        val created = run(CreateFolderCmd(context, CreateFolderCmd.Params(dataManager.currentContext, dataManager,
            folder.name, folder.parentId)))
        if (created !is CommandStatus.OK<*>) {
            return Result.failure(CommonError.Unrecoverable)
        }
        folder.id = created.data as Long
        // listed after the account's folders, as the server lists a new one (the folders' merge numbers them in its order)
        folder.index = (dataManager.getFolders(null).maxOfOrNull { it?.index ?: -1 } ?: -1) + 1
        return changed(run(CreateNewFolderIfNotExistsDbCmd(context, folder)), folder, false)
    }

    override suspend fun updateFolder(folder: MailBoxFolder): Result<Unit, CommonError> {
        if (!atServer(RenameFolderCmd(context, RenameFolderCmd.Params(dataManager.currentContext, dataManager, folder.id, folder.name)))) {
            return Result.failure(CommonError.Unrecoverable)
        }
        return changed(run(UpdateFolderCommand(context, folder)), folder, true)
    }

    override suspend fun deleteFolder(folder: MailBoxFolder): Result<Unit, CommonError> {
        if (!atServer(RemoveFolderCmd(context, RemoveFolderCmd.Params(dataManager.currentContext, dataManager, folder.id)))) {
            return Result.failure(CommonError.Unrecoverable)
        }
        val response = run(DeleteFolderDbCmd(context, folder))
        if (response == null || response.hasException()) {
            return Result.failure(CommonError.Unrecoverable)
        }
        dataManager.invalidateFolders()
        return Result.success()
    }

    /** Empties the folder: its mails leave it locally and on the server. */
    override suspend fun removeFolderById(folderId: Long): Result<Unit, CommonError> {
        val status = run(RemoveFolderMailItems(context, dataManager.currentContext, folderId))
        return if (status is CommandStatus.OK<*>) {
            dataManager.invalidateFolders()
            Result.success()
        } else {
            Result.failure(CommonError.Unrecoverable)
        }
    }

    private class DeleteFolderDbCmd(context: Context, folder: MailBoxFolder) :
        DatabaseCommandBase<MailBoxFolder, MailBoxFolder, Int>(context, MailBoxFolder::class.java, folder) {
        override fun execute3(dao: Dao<MailBoxFolder, Int>): CommonResponse<MailBoxFolder, Int> =
            CommonResponse(params, dao.delete(params))
    }
}
