/*
 * Contract for the folder-scoped query that selects stored references for a merge.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.Where

import java.sql.SQLException

import ru.pelraro.logic.content.MailEntityReference

interface ReferenceMergerQuery {

    /**
     * Tells callers whether a merge should run for this query.
     */
    fun isMergeable(): Boolean

    @Throws(SQLException::class)
    fun buildWhere(referenceDao: Dao<MailEntityReference, String>): Where<MailEntityReference, String>
}
