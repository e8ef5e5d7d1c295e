/*
 * Writes search results for a query into the offline cache table and can wipe that table, both
 * through the same ORMLite connection source.
 */
package ru.pelraro.search.offlinecache

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.offlinesearch.CustomSqliteConnectionSource

class OnlineResultInteractor(private val connectionSource: CustomSqliteConnectionSource,
                             private val onlineResultDao: Dao<OnlineResultEntity, Void>,
                             private val mailEntityName: String) {

    fun cacheResults(query: String, result: List<SearchResult.MailLetter>) {
        // Each letter becomes one row pairing the query with the letter's id and the fixed
        // mailEntityName; for example, two letters give two rows that share one query.
        onlineResultDao.create(result.map { OnlineResultEntity(query, it.id, mailEntityName) })
    }

    fun clearCache() {
        // Deletes every cached row for all queries, not just one query's rows.
        TableUtils.clearTable(connectionSource, OnlineResultEntity::class.java)
    }
}
