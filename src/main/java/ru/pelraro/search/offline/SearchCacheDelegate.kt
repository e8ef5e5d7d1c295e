/*
 * Initializes the shared OfflineCache from a database provider and a single entity description.
 * The entity is converted into one database config, and its name is passed as the final argument.
 */
package ru.pelraro.search.offline

import ru.pelraro.search.offline.configurator.DatabaseProvider
import ru.pelraro.search.offline.data.EntityInfo
import ru.pelraro.search.offlinecache.OfflineCache

object SearchCacheDelegate {
    fun registerEntity(databaseProvider: DatabaseProvider, mailEntityInfo: EntityInfo) {
        OfflineCache.initialize(
            databaseProvider.databaseName,
            databaseProvider.connectionSource,
            listOf(mailEntityInfo.toDbConfig()),
            mailEntityInfo.entityName,
        )
    }
}
