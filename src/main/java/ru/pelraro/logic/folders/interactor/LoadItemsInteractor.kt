package ru.pelraro.logic.folders.interactor

import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.march.channel.DataChannel

/**
 * Loads, refreshes, pages and resets an item list, exposing adapter state and load completion as
 * observable channels.
 */
interface LoadItemsInteractor {
    fun loadItems(params: ItemsListParams<*>)
    fun refresh()
    fun loadFromOffset(offset: Int)
    fun reset()
    val loadCompletedEvents: DataChannel<Unit>
    val adapterState: DataChannel<AdapterState?>
}
