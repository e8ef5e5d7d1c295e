/*
 * Classifies a folder id as archive, spam or trash. Each check first compares the id with one
 * fixed default id and returns true at once on a match. Only for other ids does it ask
 * FolderGrantsManager, so a folder counts if it is the default or if the grants manager says so.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.glasha.utils.FolderGrantsManager

object FolderMatcher {

    // True for the default folder id, otherwise the result of block
    private fun matchesDefaultOr(folderId: Long, defFolder: Long, block: () -> Boolean): Boolean {
        // block runs lazily, so FolderGrantsManager is never queried for the default id itself.
        return if (folderId == defFolder)  true else block()
    }

    @JvmStatic
    fun isArchive(folderId: Long): Boolean {
        return matchesDefaultOr(folderId, 500010L) {
            FolderGrantsManager.isArchiveFolder(folderId)
        }
    }

    @JvmStatic
    fun isSpam(folderId: Long): Boolean {
        return matchesDefaultOr(folderId, 950L) {
            FolderGrantsManager.isSpamFolder(folderId)
        }
    }

    @JvmStatic
    fun isTrash(folderId: Long): Boolean {
        return matchesDefaultOr(folderId, MailBoxFolder.trashFolderId()) {
            FolderGrantsManager.isTrashFolder(folderId)
        }
    }
}
