/*
 * Extends ItemsListInteractor with what a folder screen needs. It exposes data channels for
 * counters, mailbox context and refresh events. It also takes calls to set the items params and
 * the edit-mode controller, to refresh, to clear message selection and to switch metathread mode.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.usecase.CalculateCounterUseCase
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.fragments.mailbox.EditModeController

interface FolderItemsInteractor : ItemsListInteractor {
    val countersChannel: DataChannel<CalculateCounterUseCase.Counters>
    val mailboxContextChannel: DataChannel<MailboxContextInfo>
    val refreshChannel: DataChannel<Unit>
    /**
     * Takes params of any kind, such as FilteredFolderItemsParams, whose visitors select the
     * drawer and bottom-bar state.
     */
    fun setItemsParams(params: ItemsListParams<*>)
    fun setEditModeController2(editModeController: EditModeController)
    fun refreshItems()
    fun onRefresh()
    fun clearMessageSelection()
    fun setMetathreadMode(isMetathread: Boolean)
    val isEditModeEnabled: Boolean
}
