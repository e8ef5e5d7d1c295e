package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.logic.usecase.StateForAds
import ru.pelraro.march.channel.DataChannel

/**
 * Feature that loads one items list at a time and publishes its state through channels; params
 * select which list.
 */
internal interface LoadItemsFeature<ListParams : ItemsListParams<*>> : ItemsListFeature {
    val params: ListParams?

    val adapterStateChannel: DataChannel<AdapterState>

    val adsStateChannel: DataChannel<StateForAds>

    val bottomBarStateChannel: DataChannel<BottomBarState>

    val refreshProgressChannel: DataChannel<Boolean>

    val refreshFailedChannel: DataChannel<Unit>

    val loadingCancelledChannel: DataChannel<Unit>

    /**
     * Returns the items of the current adapter state, or an empty list if there is none.
     */
    val items: List<MailListItem<*>>

    fun load(params: ListParams)

    fun refresh()

    fun loadMore(offset: Int)

    fun reload()

    interface ItemsListLoadingListener {
        /**
         * Called after a newly created use case has started loading items.
         */
        fun onLoadingStarted(params: ItemsListParams<*>)

        // Called before the use case is created, so it runs ahead of onLoadingStarted; empty by
        // default.
        fun onLoadingRequested(params: ItemsListParams<*>) {}

        // Called only when a list was already loaded and different params replace it.
        fun onParamsReplaced(newParams: ItemsListParams<*>)
    }
}
