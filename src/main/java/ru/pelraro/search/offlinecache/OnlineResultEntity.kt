/*
 * Maps one row of the search_online_result table, storing a search query, a result id and an
 * entity name as plain strings through ORMLite field annotations.
 */
package ru.pelraro.search.offlinecache

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ru.pelraro.search.offlinesearch.DBConfigCreator

@DatabaseTable(tableName = "search_online_result")
data class OnlineResultEntity(@DatabaseField(columnName = "query") private val query: String,
                              @DatabaseField(columnName = "id") private val id: String,
                              @DatabaseField(columnName = "entity") private val entity: String) {

    companion object {
        /**
         * Repeats the table and column names from the annotations above, so changing only one side
         * leaves the two out of step.
         */
        fun tableInfo(): DBConfigCreator.OnlineResultTableInfo {
            return DBConfigCreator.OnlineResultTableInfo("search_online_result", "query", "id", "entity")
        }
    }

    /**
     * ORMLite builds rows through a no-argument constructor, then fills in the fields.
     */
    constructor() : this("", "", "")
}
