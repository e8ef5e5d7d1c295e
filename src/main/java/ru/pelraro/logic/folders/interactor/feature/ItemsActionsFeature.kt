package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.ui.fragments.mailbox.EditModeController

/**
 * In every method, isSelectAllFolderMode marks that the action targets the whole folder rather
 * than only the given ids.
 */
interface ItemsActionsFeature : ItemsListFeature {

    fun applyMarkOperation(
        method: MarkOperation,
        ids: List<String>,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean,
    )

    fun applyMarkOperationToIds(
        ids: List<String>,
        markOperation: MarkOperation,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean,
    )

    fun moveMetaThreads(
        metaThreads: List<MetaThread>,
        folderId: Long,
        ids: List<String>,
        isSelectAllFolderMode: Boolean,
    )

    fun deleteItems(ids: List<String>, isSelectAllFolderMode: Boolean)

    fun moveItemsToFolder(ids: List<String>, folderId: Long, isSelectAllFolderMode: Boolean)

    fun archiveItems(ids: List<String>, isSelectAllFolderMode: Boolean)

    /**
     * itemsListParams is nullable, so a call may come without list context.
     */
    fun startEditMode(editModeController: EditModeController, itemsListParams: ItemsListParams<*>?)

    fun stopEditMode(editModeController: EditModeController, itemsListParams: ItemsListParams<*>?)

    fun markItemsAsSpam(ids: List<String>, isSelectAllFolderMode: Boolean)

    /**
     * Marks items inside the given folder, using the same id and select-all rules as the other
     * operations.
     */
    fun markFolderItems(folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean)
}
