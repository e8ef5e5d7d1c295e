/*
 * Gives the reference merger a where clause that selects the references of one account stored in
 * one folder container. It also reports whether the folder is sorted ascending.
 * MailEntityReferenceMergerDelegate uses that flag to choose the comparison direction and the
 * range bounds. It embeds the buildWhere statement in its deletes and range queries.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.Where
import java.sql.SQLException
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityReference

class MailEntityReferenceInFolderMergerQuery constructor(private val accountName: String,
                                                         private val folderId: Long,
                                                         private val isSortAscending: Boolean) : ReferenceMergerQuery {

    override fun isMergeable(): Boolean {
        // Ascending sort is the only case reported as mergeable. That flag flips every
        // greater-than and less-than test in the delegate.
        return isSortAscending
    }

    @Throws(SQLException::class)
    override fun buildWhere(referenceDao: Dao<MailEntityReference, String>): Where<MailEntityReference, String> {
        // A fresh query builder is created on each call, so each caller gets an independent Where
        // for this container.
        return referenceDao.queryBuilder().where()
                .eq("account", accountName)
                .and()
                .eq("container_type", MailEntityContainerType.FOLDER)
                .and()
                .eq("container_id", folderId)
    }
}
