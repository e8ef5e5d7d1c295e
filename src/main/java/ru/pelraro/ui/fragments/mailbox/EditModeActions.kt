/*
 * Declares the batch operations an edit-mode selection can trigger, such as spam marking, moving,
 * trashing, deleting and marking. Every operation takes the selected ids and an
 * isSelectAllFolderMode flag.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation

interface EditModeActions {
    fun isSelectAllFolderMode(): Boolean
    fun markAsSpam(ids: List<String>, isSelectAllFolderMode: Boolean)
    fun markAsUnspam(ids: List<String>, isSelectAllFolderMode: Boolean)
    fun moveToFolder(ids: List<String>, folderId: Long, isSelectAllFolderMode: Boolean)
    fun deleteMessages(ids: List<String>, isSelectAllFolderMode: Boolean)
    fun moveToTrash(folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean)
    fun moveThreadsToFolder(metaThreads: List<MetaThread>, folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean)
    /**
     * Has the same parameters as markWithOperation, in a different order.
     */
    fun markByOperation(ids: List<String>, markOperation: MarkOperation, metaThreads: List<MetaThread>, isSelectAllFolderMode: Boolean)
    fun markWithOperation(method: MarkOperation, ids: List<String>, metaThreads: List<MetaThread>, isSelectAllFolderMode: Boolean)
}
