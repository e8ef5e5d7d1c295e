/*
 * Inserts a copy of params as a folder row unless one with the same account, owner and id already
 * exists, then returns the found or freshly read row. An existing row is returned as is.
 */
package ru.pelraro.data.cmd.database.folders

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailBoxFolder

class CreateNewFolderIfNotExistsDbCmd(context: Context, params: MailBoxFolder) : DatabaseCommandBase<MailBoxFolder, MailBoxFolder, Int>(context, MailBoxFolder::class.java, params) {
    override fun execute3(dao: Dao<MailBoxFolder, Int>): CommonResponse<MailBoxFolder, Int> {
        val folder = params.copy()
        var result = SelectMailBoxUtil.findFolder(dao, folder.id.toLong(), params)
        // Create runs only after a failed lookup; if it inserts no row, result stays null and the
        // count is 0.
        if (result == null && dao.create(folder) > 0) {
            result = SelectMailBoxUtil.findFolder(dao, folder.id.toLong(), params)
        }
        return CommonResponse(result, if (result == null) 0 else 1)
    }
}
