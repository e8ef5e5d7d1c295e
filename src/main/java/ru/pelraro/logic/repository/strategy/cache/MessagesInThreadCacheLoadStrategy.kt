/*
 * Reads the messages of one thread from the mail message cache, for the account and folder taken
 * from the mailbox context. If FolderGrantsManager.isKnownFolder accepts the folder, only the
 * thread's messages in that folder are read, and none at all if the folder matches the trash or
 * spam id. Otherwise the whole thread is read, minus a fixed set of folders. The count comes from
 * the thread entity rather than the cache: it uses the folder's representation or the thread's
 * actual count, following the same branch that loadItems takes.
 */
package ru.pelraro.logic.repository.strategy.cache

import ru.pelraro.data.cache.CacheIndexField
import ru.pelraro.data.cache.IndexQuery
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.AlreadyDoneObservableFuture
import ru.pelraro.mailbox.cmd.ObservableFuture

internal class MessagesInThreadCacheLoadStrategy(private val dataManager: CommonDataManager) :
    CacheLoadStrategy<String, MailListItem<*>> {

    /**
     * True when folderId equals the id that getTrashFolderId or getSpamFolderId returns for it;
     * the MailBoxFolder values are passed as the second argument.
     */
    private fun isExcludedFolder(folderId: Long): Boolean =
        folderId == FolderGrantsManager.getTrashFolderId(folderId, MailBoxFolder.trashFolderId()) ||
            folderId == FolderGrantsManager.getSpamFolderId(folderId, MailBoxFolder.FOLDER_ID_SPAM)

    private fun queryCachedMessages(
        folderId: Long, login: String, threadId: String, limit: Int
    ): List<MailListItem<*>> {
        // Excluded folders short-circuit to an empty list without querying the cache.
        if (isExcludedFolder(folderId)) return emptyList()
        return dataManager.mailCache.mailMessageCache.query(
            IndexQuery.Builder()
                .whereEquals(CacheIndexField.threadField, threadId)
                .whereEquals(CacheIndexField.accountField, login)
                .whereEquals(CacheIndexField.folderField, folderId)
                .setLimit(limit)
                .build()
        )
    }

    override fun loadItems(
        accessHolder: AccessCallBackHolder,
        containerId: String,
        limit: Int
    ): ObservableFuture<List<MailListItem<*>>> {
        val login = dataManager.mailboxContext.profile.getLogin()
        val folderId = dataManager.mailboxContext.folderId

        // The cache query runs here, synchronously, before the already-completed future is built,
        // so callers always receive a finished result.
        return AlreadyDoneObservableFuture(
            if (FolderGrantsManager.isKnownFolder(folderId)) {
                queryCachedMessages(folderId, login, containerId, limit)
            } else {
                // For a folder that isKnownFolder rejects, the whole thread is read except the
                // messages lying in trash, spam (950) and folders 500001 and 500006: the
                // cache's whereIn values act as a "not in" filter (see IndexQuery.getNegatedValues).
                dataManager.mailCache.mailMessageCache.query(
                    IndexQuery.Builder()
                        .whereEquals(CacheIndexField.threadField, containerId)
                        .whereEquals(CacheIndexField.accountField, login)
                        .whereIn(CacheIndexField.folderField, MailBoxFolder.trashFolderId())
                        .whereIn(CacheIndexField.folderField, 950L)
                        .whereIn(CacheIndexField.folderField, 500001L)
                        .whereIn(CacheIndexField.folderField, 500006L)
                        .setLimit(limit)
                        .build()
                )
            }
        )
    }

    override fun getItemsCount(accessHolder: AccessCallBackHolder, containerId: String): Int {
        val thread = dataManager.getMailThread(accessHolder, containerId)
        val folderId = dataManager.mailboxContext.folderId
        // A null thread, or a folder with no representation, yields -1, the interface's
        // unknown-count value. For example, a thread that getMailThread does not return gives -1,
        // not 0.
        return if (FolderGrantsManager.isKnownFolder(folderId)) {
            thread?.getRepresentationByFolder(folderId)?.messagesCount ?: -1
        } else {
            thread?.getActualMessagesCount() ?: -1
        }
    }
}
