/*
 * Contract for an items-list feature that takes a selection count and a folder id and publishes
 * action-bar state on a channel.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.march.channel.DataChannel

interface ActionBarFeature : ItemsListFeature {

    fun setSelectedCount(selectedCount: Int)

    fun setFolderId(folderId: Long?)

    val stateChannel: DataChannel<ActionBarState>

}
