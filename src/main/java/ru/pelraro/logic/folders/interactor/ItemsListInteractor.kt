/*
 * Describes what a mail list screen's logic exposes beyond loading: selection, refresh, edit-mode
 * and action-dialog events, plus drawer, bottom bar, action bar and ads state, each as something
 * observers read. Callers push in the selected count and the edit mode controller through the two
 * setters.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.logic.usecase.StateForAds
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.mailbox.ActionDialog
import ru.pelraro.ui.fragments.mailbox.EditModeActions
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate

interface ItemsListInteractor : LoadItemsInteractor, EditModeActions {
    val selectionEvents: DataChannel<SelectionEvent>
    val editModeDelegate: EditModeDelegate
    val refreshEvents: DataChannel<Unit>
    val itemsDrawerState: DataChannel<ItemsDrawerState?>
    val bottomBarState: DataChannel<BottomBarState>
    val actionBarState: DataChannel<ActionBarState?>
    val adsState: DataChannel<StateForAds>
    val actionDialogEvents: MutableEventFlow<ActionDialog>
    fun setSelectedCount(selectedCount: Int)
    fun setEditModeController(editModeController: EditModeController)
    val editModeState: DataChannel<Boolean>
}
