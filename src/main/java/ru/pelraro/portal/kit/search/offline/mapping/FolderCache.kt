/*
 * Wraps the data manager's mail folders cache to list folders and to turn a folder id into a
 * display name. A name lookup needs the manager's last sync token. Without the token, or for an
 * unknown folder, the lookup returns an empty name, and only the unknown-folder case logs a
 * warning.
 */
package ru.pelraro.portal.kit.search.offline.mapping

import ru.pelraro.data.cache.FoldersCache
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.log.Log

internal class FolderCache(
    private val dataManager: CommonDataManager,
    private val logger: Log
) {

    private val foldersCache: FoldersCache = dataManager.mailCache.foldersCache

    fun getFolders(): List<MailBoxFolder> {
        // Copies the cached folders into a new list, so callers never hold the cache's own
        // collection.
        return ArrayList(foldersCache.getAll())
    }

    fun getFolderName(id: Int): String {
        val lastSyncToken = dataManager.lastSyncToken ?: return ""
        val folderName = foldersCache.getFolderForAccount(id.toLong(), lastSyncToken)
            ?.getName(dataManager.applicationContext)
        if (folderName == null) logger.w("Folder name not found for id $id, default name will be used")
        return folderName ?: ""
    }

    companion object
}
