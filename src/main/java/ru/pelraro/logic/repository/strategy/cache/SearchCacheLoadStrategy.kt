/*
 * Answers a mailbox search from the mail message cache. IndexMailboxSearchVisitor turns the
 * MailboxSearch into an index query builder, and locked folders are added as exclusions. The built
 * query runs only if isQueryExecutable accepts it; otherwise an empty list is returned. The item
 * count comes from counters stored on the MailboxSearch itself, which
 * SearchDatabaseLoadStrategy.onLoadResult updates after a local database search.
 */
package ru.pelraro.logic.repository.strategy.cache

import ru.pelraro.data.cache.CacheIndexField
import ru.pelraro.data.cache.IndexField
import ru.pelraro.data.cache.IndexQuery
import ru.pelraro.data.cache.Query
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.cmd.IndexMailboxSearchVisitor
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.AlreadyDoneObservableFuture
import ru.pelraro.mailbox.cmd.ObservableFuture

internal class SearchCacheLoadStrategy(private val dataManager: CommonDataManager) :
    CacheLoadStrategy<MailboxSearch, MailListItem<*>> {

    /**
     * Excludes (whereIn values act as a "not in" filter, see IndexQuery.getNegatedValues) every
     * access-restricted folder that has no folder login, i.e. is still locked; FolderAccess uses
     * the same check.
     */
    @Throws(AccessibilityException::class)
    private fun restrictToAccessibleFolders(
        accessHolder: AccessCallBackHolder,
        queryBuilder: IndexQuery.Builder
    ) {
        val context = dataManager.mailboxContext
        dataManager.foldersManager.getAllFolders(accessHolder)
            .filterNotNull()
            .forEach { folder ->
                val id: Long = folder.id
                // The folder login is looked up for every folder but only consulted for
                // access-restricted ones. Null entries from getAllFolders are dropped before this
                // point.
                val login = context.getFolderLogin(id)
                if (folder.isAccessRestricted) {
                    if (login == null) {
                        queryBuilder.whereIn(CacheIndexField.folderField, id)
                    }
                }
            }
    }

    /**
     * Accepts a query with more than one negated selector, any index selector, any index value, or
     * more than one negated value. For example, a query holding only one negated selector and one
     * negated value is rejected.
     */
    private fun isQueryExecutable(query: Query<IndexField<*, *>>): Boolean =
        if (query.negatedSelectors.size > 1) {
            true
        } else if (query.indexSelectors.isNotEmpty()) {
            true
        } else {
            query.indexValues.isNotEmpty() || query.negatedValues.size > 1
        }

    @Throws(AccessibilityException::class)
    override fun loadItems(accessHolder: AccessCallBackHolder, containerId: MailboxSearch, limit: Int): ObservableFuture<List<MailListItem<*>>> {
        val data = containerId.acceptVisitor(IndexMailboxSearchVisitor(dataManager.mailboxContext.profile.getLogin()))
        val queryBuilder = data.queryBuilder
        // Exclusions must be added before build(), because the built query is what gets checked
        // and run.
        restrictToAccessibleFolders(accessHolder, queryBuilder)
        return AlreadyDoneObservableFuture(
            queryBuilder
                .setLimit(limit)
                .build()
                .takeIf { isQueryExecutable(it) }
                ?.let { query -> dataManager.mailCache.mailMessageCache.query(query) }
                ?: emptyList()
        )
    }

    /**
     * With a server count of 0 but some loaded items, the estimate is loadedItemsCount + 10, so 25
     * loaded gives 35. An uninitialized search gives -1; otherwise the server count is used.
     */
    override fun getItemsCount(accessHolder: AccessCallBackHolder, containerId: MailboxSearch): Int = if (containerId.serverItemsCount == 0 && containerId.loadedItemsCount > 0) {
        containerId.loadedItemsCount + 10
    } else if (!containerId.isInitialized) {
        -1
    } else {
        containerId.serverItemsCount
    }
}
