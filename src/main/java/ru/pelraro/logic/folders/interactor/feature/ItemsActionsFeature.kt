package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.ui.fragments.mailbox.EditModeController

/**
 * Edit actions on the loaded items. In every method, isSelectAllFolderMode marks that the action
 * targets the whole folder rather than only the given ids.
 */
interface ItemsActionsFeature : ItemsListFeature {

    /**
     * itemsListParams is nullable, so a call may come without list context; such a call is
     * logged and ignored.
     */
    fun markAllRead(editModeController: EditModeController, itemsListParams: ItemsListParams<*>?)

    fun deleteAll(editModeController: EditModeController, itemsListParams: ItemsListParams<*>?)

    fun markWithAgreement(
        method: MarkOperation,
        ids: List<String>,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean,
    )

    fun markMessageWithoutDialog(
        ids: List<String>,
        markOperation: MarkOperation,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean,
    )

    fun archive(ids: List<String>, folderId: Long, isSelectAllFolderMode: Boolean)

    fun delete(ids: List<String>, isSelectAllFolderMode: Boolean)

    fun markSpam(ids: List<String>, isSelectAllFolderMode: Boolean)

    fun markUnspam(ids: List<String>, isSelectAllFolderMode: Boolean)

    fun moveToBin(
        metaThreads: List<MetaThread>,
        folderId: Long,
        ids: List<String>,
        isSelectAllFolderMode: Boolean,
    )

    /**
     * folderId is the source folder of the items (-1 when they come from different folders).
     */
    fun moveToFolder(folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean)
}
