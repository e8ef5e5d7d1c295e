/*
 * Declares deletion of rows of a given entity class by integer ids.
 */
package ru.pelraro.data.cmd.database.sync.base

import java.sql.SQLException

interface CompositeCleaner {
    @Throws(SQLException::class)
    fun <P> deleteByIds(ids: List<Int>, clazz: Class<P>): Int
}
