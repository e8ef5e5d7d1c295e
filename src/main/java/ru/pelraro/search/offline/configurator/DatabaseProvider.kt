/*
 * Gives SearchCacheDelegate the database name and connection source for OfflineCache.
 */
package ru.pelraro.search.offline.configurator

import ru.pelraro.search.offlinesearch.CustomSqliteConnectionSource

interface DatabaseProvider {
    val databaseName: String
    val connectionSource: CustomSqliteConnectionSource
}
