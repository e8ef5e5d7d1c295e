/*
 * Builds an unexecuted folder query limited to one account. It leaves out one fixed folder id and
 * every folder whose type is trash, child trash, spam or drafts. The where clause is attached
 * inside apply, so the returned QueryBuilder already carries it. Callers can add ordering or
 * columns before running it.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import java.sql.SQLException
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.FolderType

class LoadThreadFoldersFilter(private val folderDao: Dao<MailBoxFolder, Any>,
                              private val account: String) {

    @Throws(SQLException::class)
    fun buildQuery(): QueryBuilder<MailBoxFolder, Any> {
        return folderDao.queryBuilder().apply {
            where().apply {
                // skips the folder with the fixed id 500006 and the trash, spam and drafts folders
                eq("account", account)
                        .and()
                        .ne("_id", 500006L)
                        .and()
                        .notIn("type", listOf(FolderType.TRASH.type, FolderType.CHILD_TRASH.type,
                                FolderType.SPAM.type, FolderType.DRAFTS.type))
            }
        }
    }
}
