/*
 * Builds notification-clear parameters for the account given at construction, by the kind of items
 * params visited: folder kinds give a folder id, a thread gives its thread id, and search gives
 * null, so nothing is built for it.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.util.push.ClearNotificationParams

class BuildClearNotificationParamsVisitor(private val account: String, private val folderId: Long)
    : ItemsListParamsVisitor<ClearNotificationParams?> {
    override fun visitSearch(itemsParams: SearchItemsParams): ClearNotificationParams? {
        return null
    }

    /**
     * Uses the folderId given at construction, not a value from the params.
     */
    override fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams): ClearNotificationParams? {
        return createBuilder()
                .setFolderId(folderId)
                .build()
    }

    override fun visitThread(itemsParams: ThreadItemsParams): ClearNotificationParams? {
        return createBuilder()
                .setThreadId(itemsParams.container)
                .build()
    }

    override fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams): ClearNotificationParams? {
        // The id comes from the mail box folder held by the filtered params.
        return createBuilder()
                .setFolderId(itemsParams.container.mailBoxFolder.id)
                .build()
    }

    override fun visitFolder(itemsParams: FolderItemsParams): ClearNotificationParams? {
        return createBuilder()
                .setFolderId(itemsParams.container)
                .build()
    }

    /**
     * Each visit starts a new builder bound to the account.
     */
    private fun createBuilder() = ClearNotificationParams.Builder(account)
}
