/*
 * Picks the default bottom bar for a list screen by visiting its params. Virtual folders and
 * threads get null, and search always gets a MassOperationBar with all three flags false. Filtered
 * and plain folders get that same MassOperationBar on a metathread screen and AppBar otherwise.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.logic.usecase.BottomBarState.AppBar
import ru.pelraro.logic.usecase.BottomBarState.MassOperationBar

internal class DefaultBottomBarStateVisitor : ItemsListParamsVisitor<BottomBarState?> {

    override fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams): BottomBarState? = null

    override fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams): BottomBarState =
            if (itemsParams.isMetathreadScreen) MassOperationBar(false, false, false)
            else AppBar

    override fun visitFolder(itemsParams: FolderItemsParams): BottomBarState =
            if (itemsParams.isMetathreadScreen) MassOperationBar(false, false, false)
            else AppBar

    override fun visitSearch(itemsParams: SearchItemsParams): BottomBarState =
            MassOperationBar(false, false, false)

    override fun visitThread(itemsParams: ThreadItemsParams): BottomBarState? = null

}
