/*
 * Fetches the archive folder row for an account and owner on the single "DATABASE" executor. A
 * null owner matches only rows with a NULL owner column.
 */
package ru.pelraro.data.cmd.database.folders

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

class GetArchiveFolderIdDbCmd(context: Context, private val account: String, private val owner: String?) : DatabaseCommandBase<String, MailBoxFolder, Int>(context, MailBoxFolder::class.java, account) {

    override fun execute3(dao: Dao<MailBoxFolder, Int>): CommonResponse<MailBoxFolder, Int> {
        // Builds account = account AND (owner = owner, or owner IS NULL) AND is_archive = true;
        // only _id is selected, so the other fields of the returned object are not loaded.
        val result = dao.queryBuilder().selectColumns("_id").where().eq("account", account).and().let {
            owner?.let { o -> it.eq("owner", o) } ?: it.isNull("owner")
        }.and().eq("is_archive", true).queryForFirst()
        return CommonResponse(result, if (result == null) 0 else 1)
    }

    /**
     * Overrides the executor choice so this command runs on the single-command executor obtained
     * for "DATABASE".
     */
    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("DATABASE")
    }
}
