package ru.pelraro.logic.folders.interactor

/**
 * Gives one method per list kind, so callers can compute a value for any list params without
 * casting on their type.
 */
interface ItemsListParamsVisitor<R> {
    fun visitFolder(itemsParams: FolderItemsParams): R
    fun visitThread(itemsParams: ThreadItemsParams): R
    fun visitSearch(itemsParams: SearchItemsParams): R
    fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams): R
    fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams): R
}
