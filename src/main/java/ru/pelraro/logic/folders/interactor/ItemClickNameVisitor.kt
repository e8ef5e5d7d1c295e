/*
 * Maps each kind of item list to the analytics click name sent when a mail item is opened from it.
 * Folders give CommonMailClick, threads give ThreadMailClick, and search, filtered and virtual
 * folders share MailClick.
 */
package ru.pelraro.logic.folders.interactor

internal class ItemClickNameVisitor : ItemsListParamsVisitor<String> {
    override fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams): String {
        return "MailClick"
    }

    override fun visitFolder(itemsParams: FolderItemsParams): String {
        return "CommonMailClick"
    }

    override fun visitSearch(itemsParams: SearchItemsParams): String {
        return "MailClick"
    }

    override fun visitThread(itemsParams: ThreadItemsParams): String {
        return "ThreadMailClick"
    }

    override fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams): String {
        return "MailClick"
    }

}
