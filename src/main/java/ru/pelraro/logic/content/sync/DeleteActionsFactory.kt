/*
 * Keeps a class token and deletes pending sync records by id through a CompositeCleaner. It
 * returns the Int from deleteByIds and lets SQLException propagate.
 */
package ru.pelraro.logic.content.sync

import java.sql.SQLException
import ru.pelraro.data.cmd.database.sync.base.CompositeCleaner

class DeleteActionsFactory(private val syncInfoClass: Class<*>) {

    @Throws(SQLException::class)
    fun deleteActions(compositeDeleter: CompositeCleaner, ids: List<Int>): Int {
        return compositeDeleter.deleteByIds(ids, syncInfoClass)
    }
}
