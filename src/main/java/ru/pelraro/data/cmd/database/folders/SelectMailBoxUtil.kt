/*
 * Looks up one folder row by account name, owner and id, where a null owner matches only rows
 * whose owner is NULL.
 */
package ru.pelraro.data.cmd.database.folders

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.Where

import ru.pelraro.data.entities.MailBoxFolder

object SelectMailBoxUtil {
    fun findFolder(dao: Dao<MailBoxFolder, Int>, folderId: Long, params: MailBoxFolder): MailBoxFolder? {
        val selectBuilder = dao.queryBuilder()
        val where: Where<MailBoxFolder, Int> = selectBuilder.where().eq("account", params.accountName).and()
        (if (params.owner == null) where.isNull("owner") else where.eq("owner", params.owner)).and().eq("_id", folderId)
        return selectBuilder.queryForFirst()
    }
}
