/*
 * Loads the mail list items of one container and reports them to a single subscribed listener.
 * Cached items come from the repository's loadFromLocal. A server refresh goes through
 * loadFirstPage inside an AttemptingTask, and paging goes through loadMore. Server responses only
 * set the refresh result, and fresh items arrive through onContentChanged, which reloads the
 * cache. Every report builds an AdapterState from the grouped items, the loading flags, the
 * refresh result, a recomputed empty state and the pulse plate state. subscribe must come first,
 * because every report is skipped with a warning while the callback is null, and release undoes
 * subscribe and cancels pending work.
 */
package ru.pelraro.logic.usecase

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.pelraro.data.cmd.imap.ImapActivationStateProvider
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.dao.ObservableContent
import ru.pelraro.logic.content.AttemptingTask
import ru.pelraro.logic.content.DataManager.Callback
import ru.pelraro.logic.content.DataManager.HeaderEventListener
import ru.pelraro.logic.content.HeaderEventError
import ru.pelraro.logic.content.MailItemListState
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.event.AnimatedEmptyState
import ru.pelraro.logic.eventcache.descriptor.MailItemsListDescriptor
import ru.pelraro.logic.folders.grouping.GroupingStrategy
import ru.pelraro.logic.repository.LoadEntitiesListener
import ru.pelraro.logic.repository.MailEntityRepository
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.plate.PlateProvider
import ru.pelraro.portal.plate.PlateState
import ru.pelraro.ui.fragments.mailbox.MailListHeaderManager
import ru.pelraro.ui.fragments.mailbox.MailListStateManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoadItemsUseCase")
open class LoadItemsUseCase<ContainerID>(
    accessor: UseCaseAccessor,
    private val observableContent: ObservableContent,
    private val limit: Int,
    private val containerId: ContainerID,
    private val isMetaThreadAllowed: Boolean,
    private val mailEntityRepository: MailEntityRepository<ContainerID, List<MailListItem<*>>>,
    private val isPulseOnEmptyStateEnabled: Boolean,
    private val animatedEmptyState: Boolean,
    private val imapActivationStateProvider: ImapActivationStateProvider,
    private val groupingStrategy: GroupingStrategy,
) : AccessUseCase(accessor), ContentObserver, UseCase<LoadItemsUseCase.Listener> {
    /**
     * Taken from this instance's hashCode, so every State built by createState carries the same id
     * for this use case.
     */
    private val stateId: Int
        get() = this.hashCode()

    interface Listener {
        fun onRefreshingChanged(isRefreshInProgress: Boolean)
        fun onAdapterStateChanged(adapterState: AdapterState)
        fun onUpdateFailed()
        fun onAdsStateChanged(adsState: StateForAds)
        fun onListStateChanged(listState: MailItemListState)
    }

    /**
     * isSameItems compares the cached descriptor hash first, so the full list equality check only
     * runs when the hashes match.
     */
    private class ItemsHolder(val items: List<MailListItem<*>>, private val listDescriptor: MailItemsListDescriptor) {
        private val itemsHash = listDescriptor.hashCode(items)

        fun isSameItems(itemsToCompare: List<MailListItem<*>>): Boolean {
            return itemsHash == listDescriptor.hashCode(itemsToCompare) && items == itemsToCompare
        }
    }

    companion object {
        private val log = Log.getLog(LoadItemsUseCase::class.java)
    }

    /**
     * Null before subscribe and after release; each report checks it and logs a warning instead of
     * delivering.
     */
    private var callback: Callback<Listener>? = null
    /**
     * Kept so that every cache load can send the current refreshing flag to the listener again.
     */
    private var refreshing = false
    /**
     * Stays null until the first cache load completes; while it is null, notifyAdapterState sends
     * nothing and createEmptyState returns null.
     */
    private var itemsHolder: ItemsHolder? = null
    private var emptyState: AnimatedEmptyState? = null
    private val items: List<MailListItem<*>>
        get() = itemsHolder?.items ?: emptyList()
    // The pulse plate is only exposed while the empty state is shown
    private var plateState: PlateState? = null
        get() {
            // Reads the emptyState field, so it reflects the last updateEmptyState call; in
            // notifyAdapterState, updateEmptyState() is evaluated just before this getter.
            return if (emptyState?.state?.type == MailListStateManager.State.Type.EMPTY) field else null
        }
    /**
     * Non-null means a plate collection is running, which stops onEntitiesLoaded from starting a
     * second one.
     */
    private var pulseJob: Job? = null
    private val attemptingTaskExecutor = AttemptingTask.Executor()
    /**
     * Row count for cache loads, which grows with paging so reloads keep earlier pages; with limit
     * 50, loadMore(50) makes it 100.
     */
    private var itemsLimit = limit
    /**
     * NONE until a server outcome arrives, and createEmptyState returns null while it is NONE.
     */
    private var refreshResult = RefreshResult.NONE
    private var listState = MailItemListState.DEFAULT
    private val coroutineScope = MainScope()
    private val listDescriptor = MailItemsListDescriptor()

    protected val containerID: ContainerID
        get() = containerId

    /**
     * Resetting to null lets a later load with a zero server count start a new collection.
     */
    private fun cancelPulseJob() {
        pulseJob?.apply {
            if (isActive) {
                cancel()
            }
        }
        pulseJob = null
    }

    private fun resolveHeader(
        refreshResult: RefreshResult,
        state: MailListStateManager.State,
    ): MailListHeaderManager.Header {
        // When the empty state is animated, a header is shown only over the MAIL_LIST state. For
        // example, ERROR_NO_NETWORK gives NO_CONNECTION over the list but NONE over an EMPTY
        // state.
        return if (animatedEmptyState && state.type != MailListStateManager.State.Type.MAIL_LIST) MailListHeaderManager.Header.NONE
        else {
            return when (refreshResult) {
                RefreshResult.SUCCESS,
                RefreshResult.IMAP_ACTIVATION_IN_PROGRESS,
                RefreshResult.NONE,
                -> MailListHeaderManager.Header.NONE

                RefreshResult.ERROR_NO_NETWORK ->
                    MailListHeaderManager.Header.NO_CONNECTION

                RefreshResult.ERROR_CAN_RETRY,
                RefreshResult.ERROR_UNEXPECTED,
                -> MailListHeaderManager.Header.CONNECTION_ERROR
            }
        }
    }

    private fun createState(
        refreshResult: RefreshResult,
        listState: MailItemListState,
    ): MailListStateManager.State {
        // Without animation, an empty list that is still loading counts as MAIL_LIST rather than
        // EMPTY.
        val hasItems = listState.hasItems()
        var isEmptyState = !hasItems
        if (!animatedEmptyState) {
            isEmptyState = isEmptyState && !listState.isLoading()
        }
        val isErrorState = refreshResult == RefreshResult.ERROR_NO_NETWORK || refreshResult == RefreshResult.ERROR_CAN_RETRY || refreshResult == RefreshResult.ERROR_UNEXPECTED
        // IMAP activation outranks everything else. When animated, an empty list with an error
        // gives CONNECTION_ERROR; without animation it gives EMPTY.
        val stateType =
            if (refreshResult == RefreshResult.IMAP_ACTIVATION_IN_PROGRESS) MailListStateManager.State.Type.WAIT_FOR_IMAP
            else if (isEmptyState) {
                if (isErrorState && animatedEmptyState) MailListStateManager.State.Type.CONNECTION_ERROR
                else MailListStateManager.State.Type.EMPTY
            } else MailListStateManager.State.Type.MAIL_LIST
        return MailListStateManager.State(stateType, stateId)
    }

    private fun onHeaderError(error: HeaderEventError, hasInternetConnection: Boolean) {
        // Branch order matters. NOT_MODIFIED, CANCELED and NOT_EXECUTED count as success even when
        // offline, and being offline outranks a command error. A FOLDER_ACCESS_DENIED error that
        // reaches the last branch leaves refreshResult unchanged and triggers no report.
        when {
            error == HeaderEventError.IMAP_ACTIVATION_NOT_READY -> applyRefreshResult(
                RefreshResult.IMAP_ACTIVATION_IN_PROGRESS
            )

            error == HeaderEventError.NOT_MODIFIED || error == HeaderEventError.CANCELED || error == HeaderEventError.NOT_EXECUTED -> applyRefreshResult(
                RefreshResult.SUCCESS
            )

            !hasInternetConnection -> applyRefreshResult(RefreshResult.ERROR_NO_NETWORK)
            error.isCommandError() -> {
                applyRefreshResult(RefreshResult.ERROR_CAN_RETRY)
            }

            error != HeaderEventError.FOLDER_ACCESS_DENIED -> applyRefreshResult(RefreshResult.ERROR_UNEXPECTED)
        }
        // Independent of the mapping above, onUpdateFailed fires only while IMAP activation is
        // disabled.
        if (!imapActivationStateProvider.isEnabled() && (!hasInternetConnection || error == HeaderEventError.NULL || error == HeaderEventError.ERROR || error == HeaderEventError.ERROR_RETRY_LIMIT_EXCEEDED)) {
            callback?.handle { callee ->
                callee.onUpdateFailed()
            } ?: log.w("Unable to handle event: callback is null")
        }
    }

    /**
     * Each call also recomputes and stores emptyState as a side effect of building the
     * AdapterState.
     */
    private fun notifyAdapterState() {
        itemsHolder?.let {
            callback?.handle { callee ->
                callee.onAdapterStateChanged(
                    AdapterState(
                        groupingStrategy.group(items),
                        listState.isLoading(),
                        listState.hasItems(),
                        this@LoadItemsUseCase.refreshResult,
                        updateEmptyState(),
                        plateState
                    )
                )
            } ?: log.w("Unable to post adapter state: callback is null")
        }
    }

    private fun createPulseJob(): Job? {
        // When the feature is missing, pulseJob stays null, so the next load with a zero server
        // count tries again.
        val plateProvider = Portal.getFeatureProvider().getFeature(PlateProvider::class.java)
        if(plateProvider == null) {
            log.w("Pulse plate provider is null")
            return null
        }
        return coroutineScope.launch {
            // Each emitted plate state is stored and immediately pushed to the listener with the
            // rest of the adapter state.
            plateProvider.state.collect { state ->
                log.i("Collected pulse state: $state")
                plateState = state
                notifyAdapterState()
            }
        }
    }

    private fun updateEmptyState(): AnimatedEmptyState? {
        emptyState = createEmptyState()
        return emptyState
    }

    private fun applyRefreshResult(refreshResult: RefreshResult) {
        log.d("Refresh result changed: $refreshResult")
        // While IMAP activation is enabled, any outcome is stored as IMAP_ACTIVATION_IN_PROGRESS,
        // which createState turns into WAIT_FOR_IMAP.
        this.refreshResult =
            if (imapActivationStateProvider.isEnabled()) RefreshResult.IMAP_ACTIVATION_IN_PROGRESS else refreshResult
        notifyAdapterState()
    }

    private fun updateRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
        callback?.handle { callee ->
            callee.onRefreshingChanged(isRefreshing)
        } ?: log.w("Unable to update refresh state: callback is null")
    }

    /**
     * Open so subclasses can supply their own empty state.
     */
    protected open fun createEmptyState(): AnimatedEmptyState? {
        return when {
            refreshResult == RefreshResult.NONE || itemsHolder == null -> {
                emptyState = null
                emptyState
            }

            else -> {
                val state = createState(refreshResult, listState)
                AnimatedEmptyState(state, resolveHeader(refreshResult, state))
            }
        }
    }

    fun loadItems() {
        log.i("Load items requested")
        requestItems(RequestInitiator.STANDARD)
    }

    /**
     * With limit 20, loadMore(40) sets itemsLimit to 60 and asks the server for 20 items starting
     * at offset 40.
     */
    fun loadMore(offset: Int) {
        log.i("Load more requested")
        itemsLimit = offset + limit
        loadPage(offset, limit)
    }

    /**
     * The callback is stored before observing and notifying. On a first subscribe
     * notifyAdapterState sends nothing, but on a repeat subscribe the current state is pushed at
     * once.
     */
    override fun subscribe(callback: Callback<Listener>?) {
        log.i("Observe load items use case")
        this.callback = callback
        observableContent.observe(this)
        notifyAdapterState()
        loadFromCache()
    }

    fun refresh() {
        log.i("Refresh load items requested")
        // Stays true until the refresh listener reports a result or an error.
        updateRefreshing(true)
        requestItems(RequestInitiator.MANUAL)
    }

    /**
     * Fired by observableContent after data changes, and this is how server results reach the
     * list.
     */
    override fun onContentChanged() {
        log.d("Content was changed, load from cache")
        loadFromCache()
    }

    override fun release() {
        log.i("Release load items use case")
        // Cancelling pending attempts prevents retries from running after the callback is dropped.
        attemptingTaskExecutor.cancelAll()
        observableContent.release(this)
        cancelPulseJob()
        this.callback = null
    }

    /**
     * Calls straight through to the given listener, so repository callbacks do not depend on the
     * nullable subscriber callback.
     */
    private fun <L : Any> wrapListener(listener: L): Callback<L> {
        return Callback { call ->
            call.call(listener)
        }
    }

    private fun createEntitiesListener() = object : LoadEntitiesListener {
        override fun onEntitiesLoaded(
            countOnServer: Long,
            items: List<MailListItem<*>>,
            listState: MailItemListState,
        ) {
            log.d("Load from cache completed")
            // The pulse plate collection starts only once, on the first load that reports zero
            // items on the server.
            if (isPulseOnEmptyStateEnabled && countOnServer == 0L && pulseJob == null) {
                pulseJob = createPulseJob()
            }
            // The holder is replaced only when the content differs, and it stores the descriptor's
            // copy of the list.
            if (itemsHolder == null || !itemsHolder!!.isSameItems(items)) {
                itemsHolder = ItemsHolder(listDescriptor.copy(items), listDescriptor)
            }
            this@LoadItemsUseCase.listState = listState
            callback?.handle { callee ->
                notifyAdapterState()
                callee.onRefreshingChanged(refreshing)
                // Here items is the loaded list passed in, not the field, so the ads state counts
                // exactly what this load returned.
                callee.onAdsStateChanged(StateForAds(items.size, countOnServer))
                callee.onListStateChanged(listState)
            } ?: log.w("Unable to handle loaded data: callback is null")
        }
    }

    private fun loadFromCache() {
        runAccessibilityAction { accessor ->
            mailEntityRepository.loadFromLocal(
                accessor,
                containerId,
                isMetaThreadAllowed,
                itemsLimit,
                createEntitiesListener(),
            )
        }
    }

    private fun requestItems(requestInitiator: RequestInitiator) {
        // Running through the executor lets the refresh listener retry the task and lets release
        // cancel it. It always requests the first page of limit items, whatever itemsLimit is.
        attemptingTaskExecutor.execute { task ->
            runAccessibilityAction { accessor ->
                mailEntityRepository.loadFirstPage(
                    accessor,
                    containerId,
                    requestInitiator,
                    limit,
                    wrapListener(createRefreshListener(task)),
                )
            }
        }
    }

    /**
     * Only paging results come here, so the refreshing flag is never touched. Both a success and
     * NOT_MODIFIED reload the cache, and onHeaderError maps NOT_MODIFIED to SUCCESS.
     */
    private fun createLoadMoreListener(): HeaderEventListener {

        return object : HeaderEventListener {
            override fun onHeaderLoaded(checkNewCount: Long) {
                log.d("GetMore successful")
                loadFromCache()
                onDataLoaded()
                applyRefreshResult(RefreshResult.SUCCESS)
            }

            override fun onHeaderError(error: HeaderEventError, hasInternetConnection: Boolean) {
                if (error == HeaderEventError.NOT_MODIFIED) {
                    log.i("GetMore result=NOT_MODIFIED")
                    loadFromCache()
                    onDataLoaded()
                } else {
                    log.w("GetMore error=$error")
                }
                this@LoadItemsUseCase.onHeaderError(error, hasInternetConnection)
            }
        }
    }

    /**
     * This listener does not reload the cache itself and relies on onContentChanged to bring in
     * the new items.
     */
    private fun createRefreshListener(task: AttemptingTask) =
        object : HeaderEventListener {
            override fun onHeaderLoaded(checkNewCount: Long) {
                log.d("Items refreshed successfully")
                onDataLoaded()
                updateRefreshing(false)
                applyRefreshResult(RefreshResult.SUCCESS)
            }

            override fun onHeaderError(error: HeaderEventError, hasInternetConnection: Boolean) {
                log.w("Items refresh error: $error")
                onDataLoaded()
                updateRefreshing(false)
                this@LoadItemsUseCase.onHeaderError(error, hasInternetConnection)
                // Because && binds tighter than ||, a retry happens when IMAP is not ready, or
                // when the error is ERROR while IMAP is fully active.
                if (error == HeaderEventError.IMAP_ACTIVATION_NOT_READY || error == HeaderEventError.ERROR && imapActivationStateProvider.isFullyActive()) {
                    task.retry()
                }
            }
        }

    /**
     * Open so subclasses can change how a page is fetched.
     */
    protected open fun loadPage(offset: Int, limit: Int) {
        runAccessibilityAction { accessor ->
            mailEntityRepository.loadMore(
                accessor,
                containerId,
                RequestInitiator.MANUAL,
                offset,
                limit,
                wrapListener(createLoadMoreListener()),
            )
        }
    }

    /**
     * Hook called on every server response, before the refreshing flag and the refresh result are
     * updated.
     */
    protected open fun onDataLoaded() {}

    override fun getContentTypes(): Array<String> {
        return mailEntityRepository.getContentTypes()
    }

    /**
     * Applies the same growth rule as loadMore without sending a request, so the next cache load
     * covers offset plus limit rows.
     */
    protected fun resetLimit(offset: Int) {
        itemsLimit = offset + limit
    }
}
