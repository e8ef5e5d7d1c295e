/*
 * Loads one mail item list at a time and publishes its state through channels. A private holder
 * ties the current params to the use case built from them and to the wrapped listener callback.
 * load reuses the holder when the params are equal; otherwise it releases the old use case and
 * creates and starts a new one. The use case reports back through a listener object that writes
 * adapter, ads, bottom bar, refresh-progress and failure values into the channels. Access requests
 * from the use case go through the interactor accessor, and a cancel for the current params clears
 * the holder.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailItemListState
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.event.AnimatedEmptyState
import ru.pelraro.logic.folders.interactor.AdapterStateItemsIdentityComparator
import ru.pelraro.logic.folders.interactor.ChannelFactory
import ru.pelraro.logic.folders.interactor.DefaultBottomBarStateVisitor
import ru.pelraro.logic.folders.interactor.FilteredFolderItemsParams
import ru.pelraro.logic.folders.interactor.FolderItemsParams
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.ItemsListParamsVisitor
import ru.pelraro.logic.folders.interactor.SearchItemsParams
import ru.pelraro.logic.folders.interactor.ThreadItemsParams
import ru.pelraro.logic.folders.interactor.VirtualFolderItemsParams
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.logic.usecase.LoadItemsUseCase
import ru.pelraro.logic.usecase.RefreshResult
import ru.pelraro.logic.usecase.StateForAds
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.MailListHeaderManager
import ru.pelraro.ui.fragments.mailbox.MailListStateManager
import ru.pelraro.util.log.Log

internal class LoadItemsFeatureImpl<ListParams : ItemsListParams<*>>(
    channelFactory: ChannelFactory,
    private val dataManager: DataManager,
    private val accessor: InteractorAccessor,
    private val log: Log,
    private val listener: LoadItemsFeature.ItemsListLoadingListener?
) : LoadItemsFeature<ListParams> {

    /**
     * This holder is where params and the active use case come from. It is null before the first
     * load, after cleanUp, and after a cancel for the current params.
     */
    private var useCaseHolder: LoadItemsUseCaseHolder<ListParams>? = null

    /**
     * The items getter reads the last value of this channel.
     */
    override val adapterStateChannel: DataChannel<AdapterState> =
            channelFactory.createStateChannel(AdapterStateItemsIdentityComparator())
    override val adsStateChannel: DataChannel<StateForAds> =
            channelFactory.createStateChannel()
    override val bottomBarStateChannel = channelFactory.createStateChannel<BottomBarState>()
    override val refreshProgressChannel = channelFactory.createStateChannel<Boolean>()
    /**
     * The last two channels send Unit only as a signal, so they are created as data channels
     * rather than state channels.
     */
    override val refreshFailedChannel = channelFactory.createDataChannel<Unit>()
    override val loadingCancelledChannel = channelFactory.createDataChannel<Unit>()

    private fun createUseCase(params: ListParams): LoadItemsUseCase<*> {
        // The accessor wrapper captures these params, so a later cancel can be matched against
        // whatever params are current by then.
        val useCase = params.createUseCase(dataManager, wrapInUseCaseAccessor(params, accessor))
        // The holder is assigned before the caller runs loadItems, so params is already non-null
        // while loading starts.
        useCaseHolder = LoadItemsUseCaseHolder(params, useCase, accessor.wrapListener(createListener()))
        log.d("New use case was created")
        return useCase
    }

    override fun load(params: ListParams) {
        val existingHolder = useCaseHolder
        // Equal params only resubscribe to the existing use case and do not reload; anything else
        // builds a fresh use case.
        val useCase = if (existingHolder?.params == params) {
            log.d("Load by current use case")
            existingHolder.useCase
        } else {
            log.d("Create new use case by params $params")
            // onParamsReplaced fires only when an older use case existed, and it runs before that
            // use case is released.
            if (useCaseHolder != null) {
                listener?.onParamsReplaced(params)
                cleanUp()
            }
            listener?.onLoadingRequested(params)
            createUseCase(params).also {
                it.loadItems()
                listener?.onLoadingStarted(params)
            }
        }
        // Both branches subscribe here. The callback is read from the holder, which createUseCase
        // has just set in the new-params branch.
        useCase.subscribe(useCaseHolder?.callback)
    }

    override fun detach() {
        // Pushes a blank list, zero ads, the default bottom bar for the current params, and no
        // refresh. The use case is kept, so a later load with the same params reuses it.
        adapterStateChannel.setValue(AdapterState(emptyList(), true, false,
                RefreshResult.NONE, AnimatedEmptyState(
                MailListStateManager.State(MailListStateManager.State.Type.MAIL_LIST),
                MailListHeaderManager.Header.NONE), null))
        adsStateChannel.setValue(StateForAds(0, 0L))
        params?.accept(DefaultBottomBarStateVisitor())?.let {
            bottomBarStateChannel.setValue(it)
        }
        refreshProgressChannel.setValue(false)
    }

    override fun cleanUp() {
        // A second call finds no holder and only sets null again.
        useCaseHolder?.let {
            log.d("Release load items use case for container ${it.params.container}")
            it.useCase.release()
        }
        useCaseHolder = null
    }

    override fun refresh() {
        val useCase = useCaseHolder?.useCase
        // Before any load, or after cleanUp, this only logs a warning.
        if (useCase != null) {
            useCase.refresh()
        } else {
            log.w("Refresh requested when use case is not created")
        }
    }

    override fun loadMore(offset: Int) {
        val useCase = useCaseHolder?.useCase
        // Same rule as refresh: with no use case, the offset is dropped with a warning.
        if (useCase != null) {
            useCase.loadMore(offset)
        } else {
            log.w("Load more requested when use case is not created")
        }
    }

    override fun reload() {
        // Does nothing if nothing was loaded. cleanUp empties the holder first, so load always
        // builds a new use case and skips onParamsReplaced.
        val params = params ?: return
        cleanUp()
        load(params)
    }

    private fun doOnCancel(params: ItemsListParams<*>): Boolean {
        // A cancel from a use case whose params were already replaced is ignored. Only the current
        // one is released and signalled. The result is false in both branches.
        if (params == useCaseHolder?.params) {
            log.i("Loading cancelled")
            loadingCancelledChannel.setValue(Unit)
            cleanUp()
        } else {
            log.i("Received cancel loading but items list have already changed")
        }
        return false
    }

    private fun doOnAccessDenied() {
        log.i("Access denied")
        // Unlike detach, this sets no empty-state view and leaves the use case in place.
        adapterStateChannel.setValue(AdapterState(emptyList(), false, false,
                RefreshResult.NONE, null, null))
    }

    private fun wrapInUseCaseAccessor(
        params: ItemsListParams<*>,
        interactorAccessor: InteractorAccessor
    ) = UseCaseAccessor { action ->
        interactorAccessor.requestAccess(
                { doOnCancel(params) },
                ::doOnAccessDenied
        ) {
            action.access(it)
        }
    }

    /**
     * Each use case gets a fresh listener, which createUseCase wraps with accessor.wrapListener
     * before storing it.
     */
    private fun createListener() = object : LoadItemsUseCase.Listener {

        override fun onRefreshingChanged(isRefreshInProgress: Boolean) {
            log.d("Refresh in progress state changed to $isRefreshInProgress")
            refreshProgressChannel.setValue(isRefreshInProgress)
        }

        override fun onAdapterStateChanged(adapterState: AdapterState) {
            log.d("Adapter state $adapterState")
            adapterStateChannel.setValue(adapterState)
        }

        override fun onUpdateFailed() {
            log.d("Refresh failed")
            refreshFailedChannel.setValue(Unit)
        }

        override fun onAdsStateChanged(adsState: StateForAds) {
            log.d("Ads state $adsState")
            adsStateChannel.setValue(adsState)
        }

        override fun onListStateChanged(listState: MailItemListState) {
            // Uses the current params rather than those of the use case that made this listener.
            // When params is null after cleanUp, the bottom bar is left unchanged.
            val bottomState = params?.accept(BottomBarStateVisitor(listState))
            log.d("Bottom bar state $bottomState")
            if (bottomState != null) {
                bottomBarStateChannel.setValue(bottomState)
            }
        }
    }

    override val params: ListParams? get() = useCaseHolder?.params

    override val items: List<MailListItem<*>>
        get() = adapterStateChannel.value?.items ?: emptyList()

    private class LoadItemsUseCaseHolder<ListParams : ItemsListParams<*>>(
        val params: ListParams,
        val useCase: LoadItemsUseCase<*>,
        val callback: DataManager.Callback<LoadItemsUseCase.Listener>
    )

    /**
     * Folder and filtered-folder params get the mass-operation bar only on a metathread screen,
     * search params always get it, and thread and virtual-folder params always get the app bar.
     */
    private class BottomBarStateVisitor(
        private val listState: MailItemListState
    ) : ItemsListParamsVisitor<BottomBarState> {
        /**
         * Items on the server count when the folder reports any total; the unread action is
         * offered while the list is in edit mode.
         */
        private fun createMassOperationBar(listState: MailItemListState) =
                BottomBarState.MassOperationBar(listState.hasItems(), listState.totalCount > 0, listState.isEditMode)

        override fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams): BottomBarState {
            if (itemsParams.isMetathreadScreen) {
                return createMassOperationBar(listState)
            }
            return BottomBarState.AppBar
        }

        override fun visitFolder(itemsParams: FolderItemsParams): BottomBarState {
            if (itemsParams.isMetathreadScreen) {
                return createMassOperationBar(listState)
            }
            return BottomBarState.AppBar
        }

        override fun visitSearch(itemsParams: SearchItemsParams): BottomBarState =
                createMassOperationBar(listState)

        override fun visitThread(itemsParams: ThreadItemsParams): BottomBarState {
            return BottomBarState.AppBar
        }

        override fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams): BottomBarState {
            return BottomBarState.AppBar
        }
    }

}
