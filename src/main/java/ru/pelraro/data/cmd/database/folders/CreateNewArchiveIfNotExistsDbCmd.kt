/*
 * Inserts a copy of params as a folder row when no row with the same account, owner and id exists;
 * otherwise it flags the existing row as the archive. Both lookups go through
 * SelectMailBoxUtil.findFolder, so a match depends on params' account name and owner. After a
 * successful insert for a folder that has an owner, the row stored under that owner's default
 * folder id is removed.
 */
package ru.pelraro.data.cmd.database.folders

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.glasha.utils.FolderGrantsManager

class CreateNewArchiveIfNotExistsDbCmd(context: Context, params: MailBoxFolder) : DatabaseCommandBase<MailBoxFolder, MailBoxFolder, Int>(context, MailBoxFolder::class.java, params) {
    override fun execute3(dao: Dao<MailBoxFolder, Int>): CommonResponse<MailBoxFolder, Int> {
        // The copy is what gets inserted, and its id is used for the re-read after the insert.
        val folder = params.copy()
        var result: MailBoxFolder? = SelectMailBoxUtil.findFolder(dao, folder.id.toLong(), params)
        if (result == null) {
            if (dao.create(folder) > 0) {
                result = SelectMailBoxUtil.findFolder(dao, folder.id.toLong(), params)
                // Runs only when create reported at least one row, even if the re-read found
                // nothing.
                deleteMatchingFolder(dao)
            }
        } else {
            // An existing row keeps all its other values; only the archive flag is set here, while
            // an inserted copy keeps whatever flag params had.
            result.isArchive = true
            dao.update(result)
        }
        // The count is 1 when a row was found or re-read and 0 otherwise, for example when create
        // inserted nothing.
        return CommonResponse(result, if (result == null) 0 else 1)
    }

    /**
     * For a shared folder, deletes the owner's folder stored under the owner's default folder id, if any.
     */
    private fun deleteMatchingFolder(dao: Dao<MailBoxFolder, Int>) {
        val owner: String = params.owner ?: return
        val defaultFolderId: Long = FolderGrantsManager.getDefaultFolderId(owner)
        val folder = SelectMailBoxUtil.findFolder(dao, defaultFolderId, params)
        if (folder != null) {
            dao.delete(folder)
        }
    }
}
