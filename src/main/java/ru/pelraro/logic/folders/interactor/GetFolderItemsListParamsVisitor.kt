/*
 * Resolves the MailBoxFolder behind a params object. Folder params look the folder up by container
 * id through FoldersManager, using the stored callback holder. Search, thread, filtered-folder and
 * virtual-folder params all return null, so callers must handle null.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.FoldersManager

internal class GetFolderItemsListParamsVisitor(private val folderManager: FoldersManager,
                                               private val accessCallBackHolder: AccessCallBackHolder) :
    ItemsListParamsVisitor<MailBoxFolder?> {

    override fun visitSearch(itemsParams: SearchItemsParams): MailBoxFolder? = null

    override fun visitFolder(itemsParams: FolderItemsParams): MailBoxFolder? {
        return folderManager.getFolderById(accessCallBackHolder, itemsParams.container)
    }

    override fun visitThread(itemsParams: ThreadItemsParams): MailBoxFolder? = null
    override fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams): MailBoxFolder? = null
    override fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams): MailBoxFolder? = null
}
