/*
 * Deletes the rows by id through the DAO that the provider returns for the class and passes back
 * the DAO's count of deleted rows.
 */
package ru.pelraro.data.cmd.database.sync.base

import java.sql.SQLException

class CompositeCleanerImpl(private val daoProvider: DaoProvider) : CompositeCleaner {
    @Throws(SQLException::class)
    override fun <P> deleteByIds(ids: List<Int>, clazz: Class<P>): Int {
        return daoProvider.getDao(clazz).deleteIds(ids)
    }
}
