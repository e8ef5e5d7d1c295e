/*
 * Binds a mail list RecyclerView, found inside a SwipeRefreshLayout, to an ItemsListInteractor,
 * and forwards user actions on list items back to that interactor. Subclasses supply the
 * interactor, the list params and the empty-state delegate. They call setAdapters to wire the
 * endless, composite and mails adapters together with the loader and prefetch decorations, then
 * observeBaseChannels so interactor channels drive decorations, empty or plate state, the refresh
 * spinner, counters, grouping and action dialogs. onControllerApplied builds params and starts
 * loading. destroy undoes the constructor's receiver registration and the decorations and
 * listeners added later, then swaps the refresh callback for a stub.
 */
package ru.pelraro.logic.folders

import ru.pelraro.march.channel.DataChannel
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fly.app.mail.R
import java.io.Serializable
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.GroupingTypeConfig
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.folders.interactor.ItemHeaderInfoBuilder
import ru.pelraro.logic.folders.interactor.ItemsListInteractor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor
import ru.pelraro.logic.folders.interactor.MailboxContextInfo
import ru.pelraro.logic.folders.interactor.SelectionEvent
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.logic.usecase.RefreshResult
import ru.pelraro.logic.usecase.StateForAds
import ru.pelraro.march.viewmodel.collectIn
import ru.pelraro.portal.plate.PlateScrollTracker
import ru.pelraro.portal.plate.PlateState
import ru.pelraro.portal.plate.Type
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.MailList
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter
import ru.pelraro.ui.fragments.adapter.AdapterEventsService
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.EndlessAdapterLoader
import ru.pelraro.ui.fragments.adapter.EndlessAdapterLoaderImpl
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener
import ru.pelraro.ui.fragments.mailbox.AccessorHolder
import ru.pelraro.ui.fragments.mailbox.ActionDialog
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment
import ru.pelraro.ui.fragments.mailbox.MailContentsPrefetchDecoration
import ru.pelraro.ui.fragments.mailbox.MailListHeaderManager
import ru.pelraro.ui.fragments.mailbox.MailListStateManager
import ru.pelraro.ui.fragments.mailbox.MailListStateObservable
import ru.pelraro.ui.fragments.mailbox.MailListStateObserver
import ru.pelraro.ui.fragments.mailbox.MailsDecoration
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.grouping.GroupMailsDecoration
import ru.pelraro.ui.fragments.mailbox.grouping.GroupingAnalyticsManager
import ru.pelraro.ui.fragments.mailbox.grouping.GroupingResourcesTexts
import ru.pelraro.ui.fragments.mailbox.grouping.OnGroupingPrefUpdatedListener
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView
import ru.pelraro.ui.quickactions.folders.OnArchiveFoldersListener
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.ContextUtil

/**
 * Generic over the serializable container id type chosen by a subclass; it implements several
 * listener interfaces so the adapter loader, mails decoration, empty state, archive folder updates
 * and grouping preference changes can call back into it.
 */
@SuppressLint("SimpleDateFormat")
@LogConfig(logTag = "BaseMessagesController")
abstract class BaseMessagesController<ContainerID : Serializable>(
    private val accessorFragment: HeadersAccessorFragment,
    private val view: ItemsListView,
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private var onRefreshCallback: OnRefreshControllerCallback,
    val editModeController: EditModeController,
    private val containerId: ContainerID,
    val snackbarUpdater: SnackbarUpdater?,
    val context: Context
) : MailsDecoration.AnimatorUpdateListener,
    EndlessAdapterLoader.AdapterListener,
    AccessibilityErrorDelegateProvider,
    OnArchiveFoldersListener,
    EmptyStateDelegate.ClickListener,
    MailListStateObservable,
    OnGroupingPrefUpdatedListener {

    /**
     * Pairs a plate view with its state and the shared tracker so the empty-state scroll listener
     * can later hand both to the tracker; attach and detach each make exactly one tracker call
     * with the same view and state.
     */
    class PlateStateHolder(
        private val plateTracker: PlateScrollTracker,
        private val pulseState: PlateState,
        private val pulseView: View
    ) {
        fun attach() =
            plateTracker.onViewDetached(pulseView, pulseState)

        fun detach() =
            plateTracker.onScrolled(pulseView, pulseState)
    }

    /**
     * Collects plate holders while the list is in the EMPTY state, because applyState registers
     * this listener only for that state. destroy calls attachAllHolders, which runs attach once on
     * each holder and then empties the set, so no holder outlives the controller. Holders are
     * plain classes, so the hash set keeps duplicates out by identity only.
     */
    class EmptyStateScrollListener : RecyclerView.OnScrollListener() {

        private val holders = hashSetOf<PlateStateHolder>()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a positive dy, which means scrolling toward later items, triggers detach on
            // every holder; upward scrolls and horizontal-only scrolls do nothing.
            if (dy > 0) {
                holders.forEach(PlateStateHolder::detach)
            }
        }

        fun attachAllHolders() {
            holders.forEach(PlateStateHolder::attach)
            holders.clear()
        }

        fun addHolder(pulseStateHolder: PlateStateHolder) {
            holders += pulseStateHolder
        }
    }

    /**
     * The host's callback for header, counter and refresh-finished updates; destroy replaces it
     * with PostMortemCallbackStub, so channel events that arrive after destroy go to the stub and
     * not to the host.
     */
    interface OnRefreshControllerCallback {
        fun updateHeaders(mailListItems: List<MailListItem<*>>)
        fun updateCounter(count: Long)
        fun onRefreshFinished()
    }

    /**
     * Snapshot of the mails adapter's item count, taken on each adapter state. handleAdsState
     * compares it with the loaded count from the ads state: with a snapshot of 20 and a reported
     * 25, the composite adapter's state gets onItemsUpdated; with equal counts it is not called.
     */
    private var itemsCount: Int = 0
    var isAllArchiveSystem: Boolean = false
        private set
    /**
     * Assigned only in setAdapters. Handlers such as handleAdapterState, onLoadMore and destroy
     * read this and the other adapter lateinits, so setAdapters must run before any of them, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var endlessAdapter: EndlessRegularAdapter<out BaseMailMessagesAdapter<*>>
        private set
    @set:VisibleForTesting
    lateinit var mailsAdapter: BaseMailMessagesAdapter<*>
    lateinit var compositeAdapter: AbstractCompositeAdapter<out AdapterEventsService>
        private set
    /**
     * Set only through applyItemsListParams, which loadItems calls; getHeaderInfo and openMailItem
     * check isInitialized and return early when it has not been set yet.
     */
    protected lateinit var itemsListParams: ItemsListParams<*>
    private lateinit var adapterLoader: EndlessAdapterLoaderImpl
    private lateinit var mailContentsPrefetchDecoration: MailContentsPrefetchDecoration
    private var mailsDecoration: MailsDecoration? = null
    private var groupMailsDecoration: GroupMailsDecoration? = null
    private var emptyStateDelegate: EmptyStateDelegate? = null
    /**
     * Computed once at construction and added to log lines so messages from different controller
     * instances can be told apart.
     */
    protected val instanceHash = hashCode()
    /**
     * Property initializers run in declaration order, before the init block, so the
     * SwipeRefreshLayout must already contain the RecyclerView when the controller is constructed.
     */
    private val recyclerView: RecyclerView = findRecyclerView()
    private val actionsInteractor: MailItemActionsInteractor =
        accessorFragment.interactorFactory.mailItemActionsInteractor
    /**
     * Read once from configuration. It decides whether list state goes to the empty-state delegate
     * or to the mails decoration, and whether setAdapters attaches the endless adapter to the
     * RecyclerView itself.
     */
    protected val isPlateEnabled: Boolean = loadPlateFlag()
    /**
     * Registered with the context in init and unregistered in destroy; setAdapters adds the
     * adapter loader to it as a listener.
     */
    private val networkStateReceiver = ActiveNetworkStateReceiver(context)
    private val headerInfoBuilder = ItemHeaderInfoBuilder()
    private val stateObservers = hashSetOf<MailListStateObserver>()
    /**
     * True only until the first showPlate call of this controller; that call passes true to the
     * delegate, and every later call passes false.
     */
    private var isFirstPlateShow = true

    /**
     * Assigned in init and shared with every PlateViewProvider that showPlate creates, so all
     * plates report to one tracker.
     */
    private val plateScrollTracker: PlateScrollTracker

    private val emptyStateScrollListener = EmptyStateScrollListener()

    /**
     * Both fields are non-null only when the grouping type in configuration was not NONE at
     * construction; the adapter-state observer needs both of them before it can create a group
     * decoration.
     */
    private var groupingTexts: GroupingResourcesTexts? = null
    private var groupingAnalytics: GroupingAnalyticsManager? = null

    companion object {
        private val logger = Log.getLog(BaseMessagesController::class.java)
    }

    init {
        // Listens for connectivity broadcasts for the lifetime of the controller; destroy must
        // unregister it, or the receiver stays registered with the context.
        ContextUtil.createInitiator(context).registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        ).execute()
        // The enabled flag is ignored here; only the grouping type decides whether texts and
        // analytics are built. The flag is read again later as the default for the user
        // preference.
        val (groupingType, _) = loadGroupingConfig()
        if (groupingType != GroupingTypeConfig.NONE) {
            val res = context.resources
            // Month names are resolved in order from month 1 to month 12 through res::getString,
            // so the list index plus one is the month number.
            groupingTexts = GroupingResourcesTexts(
                res.getString(R.string.grouping_today),
                res.getString(R.string.grouping_yesterday),
                res.getString(R.string.grouping_in_a_week),
                res.getString(R.string.grouping_older_than_week),
                listOf(R.string.subj_month_1,
                    R.string.subj_month_2,
                    R.string.subj_month_3,
                    R.string.subj_month_4,
                    R.string.subj_month_5,
                    R.string.subj_month_6,
                    R.string.subj_month_7,
                    R.string.subj_month_8,
                    R.string.subj_month_9,
                    R.string.subj_month_10,
                    R.string.subj_month_11,
                    R.string.subj_month_12).map(res::getString)
            )
            groupingAnalytics = GroupingAnalyticsManager(MailAppDependencies.analytics(context))
        }

        plateScrollTracker = PlateScrollTracker()
    }

    /**
     * Fallback folder used when the data manager finds nothing for the id: it carries only the id,
     * the given account name and an unread count of zero.
     */
    private fun createFolder(folderId: Long, accountName: String?): MailBoxFolder {
        val folder = MailBoxFolder()
        folder.id = folderId
        folder.accountName = accountName
        folder.setUnreadCount(0)
        return folder
    }

    /**
     * When no group decoration is attached nothing is removed, and the field ends up null either
     * way.
     */
    private fun removeGroupDecoration() {
        groupMailsDecoration?.let(recyclerView::removeItemDecoration)
        groupMailsDecoration = null
    }

    /**
     * With plates enabled the state goes to the empty-state delegate, otherwise to the mails
     * decoration. Both paths need the mails decoration, because the header is always set on it. If
     * either required object is missing, the method logs and returns without touching state or
     * header.
     */
    private fun applyListState(state: MailListStateManager.State, headerModel: MailListHeaderManager.Header) {
        val decoration = mailsDecoration
        if (decoration == null) {
            logger.w("Unable to set relevant mail list state: mails decoration is null")
            return
        }
        if (isPlateEnabled) {
            val delegate = emptyStateDelegate
            if (delegate == null) {
                logger.w("Unable to set relevant mail list state: empty state delegate is null")
                return
            }
            applyState(delegate, state)
        } else {
            applyState(decoration, state)
        }
        decoration.setHeader(headerModel)
    }

    /**
     * A null decoration is ignored; otherwise it is removed from the list first and then reset.
     */
    private fun removeMailsDecoration(mailsDecor: MailsDecoration?) {
        if (mailsDecor == null) {
            return
        }
        recyclerView.removeItemDecoration(mailsDecor)
        mailsDecor.reset()
    }

    /**
     * The shown code only asks the manager whether the transition is allowed. When it is,
     * observers are notified, and the empty-state scroll listener is added for the EMPTY type and
     * removed for every other type; a refused transition changes nothing here.
     */
    private fun applyState(manager: MailListStateManager, state: MailListStateManager.State) {
        if (manager.canTransitionTo(state)) {
            logger.d("Change mail list state: ${manager.getState()} -> $state")
            notifyStateObservers(state)
            if (state.type == MailListStateManager.State.Type.EMPTY) {
                recyclerView.addOnScrollListener(emptyStateScrollListener)
            } else {
                recyclerView.removeOnScrollListener(emptyStateScrollListener)
            }
        }
    }

    /**
     * Throws IllegalStateException when the layout has no children at all; otherwise it looks the
     * list up by id and gives it a RecyclerViewAccessibilityDelegate.
     */
    private fun findRecyclerView(): RecyclerView {
        if (swipeRefreshLayout.childCount <= 0) {
            throw IllegalStateException("SwipeRefreshView must contains RecyclerView as first child")
        }
        return swipeRefreshLayout.findViewById<RecyclerView>(com.vk.commonid.R.id.recycler_view).apply {
            setAccessibilityDelegateCompat(RecyclerViewAccessibilityDelegate(this))
        }
    }

    /**
     * Reads configuration on every call and returns the grouping type first and the enabled flag
     * second.
     */
    private fun loadGroupingConfig(): Pair<GroupingTypeConfig, Boolean> {
        val listViewConfig = ConfigurationRepository.from(context).configuration.mailsListViewConfig
        return listViewConfig.groupingType to listViewConfig.groupingEnabled
    }

    private fun loadPlateFlag(): Boolean {
        val plateConfig = ConfigurationRepository.from(context).configuration.platesConfig
        return plateConfig.isEnabled
    }

    private fun notifyStateObservers(state: MailListStateManager.State) {
        stateObservers.forEach { it.onStateUpdated(state) }
    }

    /**
     * A null folderId yields a null folder for the view; otherwise the folder comes from
     * getFolderById, which falls back to a placeholder folder.
     */
    private fun handleActionBarState(actionBarState: ActionBarState) {
        val folder = actionBarState.folderId?.let { folderId ->
            getFolderById(folderId)
        }
        view.onFolderChanged(folder)
    }

    /**
     * Only ERROR_CAN_RETRY shows the retry error in the endless adapter; any other result clears
     * it. hasMoreMessages controls further appending. Empty state and plate are applied only when
     * the state carries them.
     */
    private fun handleAdapterState(adapterState: AdapterState) {
        onRefreshCallback.updateHeaders(adapterState.items)
        endlessAdapter.setError(adapterState.refreshResult == RefreshResult.ERROR_CAN_RETRY)
        endlessAdapter.setKeepOnAppending(adapterState.hasMoreMessages)
        adapterState.emptyState?.let { emptyState ->
            applyListStateAndHeader(emptyState.state, emptyState.header)
        }
        adapterState.pulseState?.let { pulseState -> showPlate(pulseState) }
    }

    /**
     * The server counter is forwarded on every ads state; the composite adapter is notified only
     * when the loaded count differs from the last snapshot.
     */
    private fun handleAdsState(stateForAds: StateForAds) {
        onRefreshCallback.updateCounter(stateForAds.serverItemsCount)
        if (itemsCount != stateForAds.loadedMailItemsCount) {
            logger.d("Mail items count changed: $itemsCount -> ${stateForAds.loadedMailItemsCount}")
            compositeAdapter.state?.onItemsUpdated()
        }
    }

    /**
     * Needs endlessAdapter from setAdapters and a RecyclerView that is a MailList; otherwise the
     * cast throws ClassCastException.
     */
    private fun setupEmptyState(creator: EmptyStateDelegateCreator) {
        val emptyStateDelegate = createEmptyStateDelegate(creator)
        emptyStateDelegate.setup(
            recyclerView as MailList,
            endlessAdapter,
            this,
            findAnimationImage()
        )
        this.emptyStateDelegate = emptyStateDelegate
    }

    private fun showCheckNewError() {
        val errorText = context.getString(R.string.checknew_completed_with_error)
        val errorReporter = AbstractErrorReporter.getInstance(context)
        errorReporter.createBuilder()
            .setSnackbarUpdater(snackbarUpdater)
            .setText(errorText)
            .show()
    }

    /**
     * When a refresh ends, the spinner is hidden, the host is told, and both the pull-to-refresh
     * and account-registration performance traces are stopped.
     */
    private fun handleRefreshing(isRefreshInProgress: Boolean) {
        if (isRefreshInProgress) {
            showRefresh()
        } else {
            hideRefresh()
            onRefreshCallback.onRefreshFinished()
            val monitor = PerformanceMonitor.getInstance(context)
            monitor.pullToRefreshTrace.stop()
            monitor.registerAccountTrace.stop()
        }
    }

    /**
     * Like the other selection actions below, it passes the adapter's current selection flag along
     * with the ids.
     */
    fun moveItemsToFolder(selectedItemsIds: List<String>, toFolderId: Long) {
        itemsListInteractor.moveToFolder(selectedItemsIds, toFolderId, mailsAdapter.isSelectionEnabled())
    }

    fun handleSelectionEvent(event: SelectionEvent) {
        when (event) {
            SelectionEvent.SELECT_ALL ->
                view.showEmptyState()
            SelectionEvent.UNSELECT_ALL ->
                view.clearItems()
        }
    }

    fun showPlate(pulseState: PlateState) {
        // Does nothing until setupEmptyState has created the delegate, which happens on the first
        // drawer state.
        emptyStateDelegate ?: return
        val pulseStateProvider = PlateViewProvider(
            pulseState,
            emptyStateScrollListener,
            plateScrollTracker,
            context.resources.getDimensionPixelSize(R.dimen.mails_list_pulse_plate_margin_top)
        )
        // The last argument is true only for a plate of type SUCCESS.
        emptyStateDelegate!!.showEmptyState(
            pulseStateProvider,
            isFirstPlateShow,
            pulseState.type == Type.SUCCESS
        )
        isFirstPlateShow = false
    }

    /**
     * Must run before any interactor channel fires, since the handlers read these adapters. The
     * endless adapter wraps the composite and the mails adapters. With plates enabled it is not
     * set on the RecyclerView here; setupEmptyState later passes it to the empty-state delegate.
     */
    protected fun setAdapters(
        adapter: BaseMailMessagesAdapter<*>,
        wrapper: AbstractCompositeAdapter<out AdapterEventsService>
    ) {
        mailsAdapter = adapter
        compositeAdapter = wrapper
        endlessAdapter = EndlessRegularAdapter(context, wrapper, adapter)
        if (!isPlateEnabled) {
            recyclerView.adapter = endlessAdapter
        }

        adapterLoader = EndlessAdapterLoaderImpl(endlessAdapter, adapter, this)
        recyclerView.addItemDecoration(adapterLoader)
        // Network state changes reach the adapter loader through the receiver created at
        // construction.
        networkStateReceiver.addListener(adapterLoader, false)
        // dataManager is a getter, so each access calls CommonDataManager.from(context) again.
        mailContentsPrefetchDecoration = MailContentsPrefetchDecoration(dataManager)
        recyclerView.addItemDecoration(mailContentsPrefetchDecoration)
    }

    protected abstract fun createEmptyStateDelegate(creator: EmptyStateDelegateCreator): EmptyStateDelegate

    open fun onStart() {
        logger.d("onStart")
    }

    open fun onStop(isChangingConfigurations: Boolean) {
        logger.d("onStop")
    }

    /**
     * Requires setAdapters to have run, since adapterLoader, mailContentsPrefetchDecoration and
     * compositeAdapter are lateinit.
     */
    open fun destroy() {
        logger.i("Destroy controller")
        // Observers are cleared first, so nothing done during teardown reaches them.
        stateObservers.clear()
        removeMailsDecoration(mailsDecoration)
        removeGroupDecoration()
        // Holders are attached before the scroll listener is removed, so every plate gets its
        // final tracker call.
        emptyStateScrollListener.attachAllHolders()
        recyclerView.removeOnScrollListener(emptyStateScrollListener)
        recyclerView.removeItemDecoration(adapterLoader)
        recyclerView.removeItemDecoration(mailContentsPrefetchDecoration)
        ContextUtil.createInitiator(context).unregisterReceiver(networkStateReceiver).execute()
        compositeAdapter.resetPositions()
        // Any channel event that still arrives after destroy goes to the stub instead of the host.
        onRefreshCallback = PostMortemCallbackStub()
    }

    fun setTopOffset(firstItemOffset: Int) {
        val decoration = mailsDecoration
        if (decoration == null) {
            logger.w("Unable to set top offset: mails decoration is null")
            return
        }
        decoration.setVerticalOffset(firstItemOffset)
    }

    fun showRefresh() {
        // The check keeps the spinner from being set again while it is already showing.
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    open fun finishIfNotAccessor() {
        val activity = accessorFragment.activity
        // Only an AccessorHolder activity without granted access finishes the fragment; any other
        // activity type is left alone.
        if ((activity is AccessorHolder) && !(activity as AccessorHolder).isAccessGranted) {
            accessorFragment.finish()
        }
    }

    fun hideRefresh() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    protected fun getFolderById(folderId: Long, accountName: String? = null): MailBoxFolder {
        // Looks the folder up with the current accessibility error delegate. A null result is
        // replaced by a placeholder with zero unread mails.
        val folder = dataManager.getFolderById(AccessCallBackHolder(getAccessibilityErrorDelegate(), null), folderId)
        return folder ?: createFolder(folderId, accountName)
    }

    open fun getHeaderInfo(item: MailListItem<*>?): HeaderInfo? {
        // Returns null for a null item and also while itemsListParams is still unset.
        item ?: return null
        if (!this::itemsListParams.isInitialized) {
            logger.w("Unable to get header info: items list params is not initialized")
            return null
        }
        return headerInfoBuilder.buildHeaderInfo(item, itemsListParams)
    }

    private fun createGroupDecoration(
        texts: GroupingResourcesTexts,
        groupingAnalyticsManager: GroupingAnalyticsManager
    ) = GroupMailsDecoration(context, texts, groupingAnalyticsManager)

    private fun findAnimationImage(): ImageView =
        (swipeRefreshLayout.findViewById<View>(R.id.animation_image) as ImageView)

    override fun onEmptyStateShown() {
        logger.d("onRefreshRequired: load more by offset 0 ($instanceHash)")
        // Showing the empty state triggers a reload from offset 0.
        itemsListInteractor.loadFromOffset(0)
    }

    override fun getAccessibilityErrorDelegate(): AccessibilityErrorDelegate? =
        (context as? AccessibilityErrorDelegateProvider)?.accessibilityErrorDelegate

    /**
     * The decoration animates between frames, so the list redraws its decorations on each step.
     */
    override fun onDecorationUpdate() {
        recyclerView.invalidateItemDecorations()
        recyclerView.invalidate()
    }

    protected fun loadItems(itemsListParams: ItemsListParams<*>) {
        logger.d("Load items with params=$itemsListParams ($instanceHash)")
        // Params are stored before loading starts, so header info and openMailItem can see them
        // while results arrive.
        applyItemsListParams(itemsListParams)
        itemsListInteractor.loadItems(itemsListParams)
    }

    override fun notifyGroupingChanged(isNeedGrouping: Boolean) {
        // Turning grouping on resets the interactor, and the next adapter state creates the
        // decoration if the preference allows it; turning it off removes the current decoration.
        if (isNeedGrouping) {
            itemsListInteractor.reset()
        } else {
            removeGroupDecoration()
        }
    }

    abstract val itemsListInteractor: ItemsListInteractor

    abstract fun createItemsListParams(): ItemsListParams<*>

    fun markItems(markOperation: MarkOperation, selectedItemsIds: List<String>) {
        // Passes an empty meta-thread list, so only the selected item ids are marked.
        itemsListInteractor.markByOperation(
            selectedItemsIds,
            markOperation,
            emptyList(),
            mailsAdapter.isSelectionEnabled()
        )
    }

    fun processSelectedItems(selectedItemsIds: List<String>) {
        itemsListInteractor.deleteMessages(selectedItemsIds, mailsAdapter.isSelectionEnabled())
    }

    override fun onLoadMore() {
        // The offset is the number of items already in the mails adapter: with 40 loaded, the next
        // page is requested from offset 40.
        val mailsItemsCount = mailsAdapter.itemCount
        logger.d("onMoreItemsRequired: load more by offset $mailsItemsCount ($instanceHash)")
        itemsListInteractor.loadFromOffset(mailsItemsCount)
    }

    override fun onArchiveFoldersChanged(isAllArchiveSystem: Boolean) {
        // Stores the flag and passes it to the mails adapter, so the controller and the adapter
        // stay in step.
        this.isAllArchiveSystem = isAllArchiveSystem
        mailsAdapter.setAllArchiveSystem(isAllArchiveSystem)
    }

    protected fun applyItemsListParams(itemsListParams: ItemsListParams<*>) {
        this.itemsListParams = itemsListParams
    }

    fun moveMetaThreadsToFolder(metaThreads: List<MetaThread>, folderId: Long, ids: List<String>) {
        itemsListInteractor.moveThreadsToFolder(
            metaThreads,
            folderId,
            ids,
            mailsAdapter.isSelectionEnabled()
        )
    }

    /**
     * Registers one observer per interactor channel. Null values on the drawer, adapter and action
     * bar channels are ignored. The drawer state sets the view type factory, replaces the mails
     * decoration and builds the empty-state delegate.
     */
    protected fun observeBaseChannels(interactor: ItemsListInteractor) {
        interactor.itemsDrawerState += drawer@{
            it ?: return@drawer
            logger.d("Receiver $instanceHash: drawer state changed")
            setViewTypeFactory(it.viewTypeFactoryCreator)
            setMailsDecoration(it.mailsDecorationCreator.create())
            setupEmptyState(it.emptyStateDelegateCreator)
        }

        interactor.adapterState += adapter@{
            it ?: return@adapter
            logger.d("Receiver $instanceHash: adapter state changed=$it")
            // The snapshot is taken before the new state is handled, so it holds the adapter's
            // count as it was when the state arrived.
            itemsCount = mailsAdapter.itemCount
            handleAdapterState(it)
            // The group decoration is created lazily, at most once while none is attached: the
            // grouping type must not be NONE, the preference must be true, and both texts and
            // analytics must exist.
            if (groupMailsDecoration == null) {
                val (groupingType, isGroupingEnabled) = loadGroupingConfig()
                if (groupingType != GroupingTypeConfig.NONE) {
                    // The preference defaults to the configuration's enabled flag: if the flag is
                    // true and the user never set the preference, grouping is shown.
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefs_key_show_message_grouping", isGroupingEnabled)) {
                        groupingTexts?.let { texts -> groupingAnalytics?.let { analyticsManager ->
                            setGroupDecoration(createGroupDecoration(texts, analyticsManager))
                        } }
                    }
                }
            }
        }

        interactor.adsState += {
            logger.d("Receiver $instanceHash: ads state changed=$it")
            handleAdsState(it)
        }

        interactor.loadCompletedEvents += {
            logger.d("Receiver $instanceHash: loading canceled")
            finishIfNotAccessor()
        }

        // This channel's boolean drives the refresh spinner and the end-of-refresh work in
        // handleRefreshing.
        interactor.editModeState += {
            logger.d("Receiver $instanceHash: refreshing state changed=$it")
            handleRefreshing(it)
        }

        interactor.refreshEvents += {
            logger.d("Receiver $instanceHash: refresh failed")
            showCheckNewError()
        }

        interactor.selectionEvents += {
            logger.d("Receiver $instanceHash: selection event $it")
            handleSelectionEvent(it)
        }

        interactor.actionBarState += actionBar@{
            it ?: return@actionBar
            logger.d("Receiver $instanceHash: action bar state changed to $it")
            handleActionBarState(it)
        }

        // Collected with the fragment as owner. Each ActionDialog subtype opens exactly one
        // launcher dialog; the archive, move and trash variants also pass their folderId.
        accessorFragment.collectIn(interactor.actionDialogEvents) { actionDialog ->
            with(editModeController.actionLauncher) {
                when (actionDialog) {
                    is ActionDialog.MarkSpam -> {
                        showMarkSpamDialog(actionDialog.editorFactory, actionDialog.undoStringProvider)
                    }
                    is ActionDialog.Delete -> {
                        showRemoveFromTrashDialog(actionDialog.editorFactory, actionDialog.undoStringProvider)
                    }
                    is ActionDialog.MarkUnspam -> {
                        showNoSpamDialog(actionDialog.editorFactory, actionDialog.undoStringProvider)
                    }
                    is ActionDialog.MoveToArchive -> {
                        showArchiveDialog(actionDialog.folderId, actionDialog.editorFactory, actionDialog.undoStringProvider)
                    }
                    is ActionDialog.MoveToFolder -> {
                        showMoveToFolderDialog(actionDialog.folderId, actionDialog.editorFactory, actionDialog.undoStringProvider)
                    }
                    is ActionDialog.MoveToTrash -> {
                        showRemoveDialog(actionDialog.folderId, actionDialog.editorFactory, actionDialog.undoStringProvider)
                    }
                    is ActionDialog.MoveToTrashWithMetathreads -> {
                        showMoveWithMetaThreadsDialog(actionDialog.editorFactory)
                    }
                    is ActionDialog.MarkWithAgreement -> {
                        showMarkOperationDialog(actionDialog.method, actionDialog.editorFactory)
                    }
                }
            }
        }
    }

    open fun onContextChanged(mailboxContextInfo: MailboxContextInfo) {
        logger.d("onContextChanged")
        // A context change clears what grouping analytics has tracked, so tracking starts over for
        // the new mailbox context.
        groupingAnalytics?.clearTracked()
    }

    open fun onResume() {
        logger.d("onResume")
    }

    fun onControllerApplied() {
        logger.d("onControllerApplied")
        // Builds fresh params from the subclass and starts loading through loadItems, which stores
        // them first.
        loadItems(createItemsListParams())
    }

    open fun openMailItem(item: MailListItem<*>, position: Int, openItemAction: OpenItemAction) {
        // Without params the item is not opened; a warning is logged with an
        // IllegalStateException.
        if (!this::itemsListParams.isInitialized) {
            logger.w("Unable to open mail item", IllegalStateException("Items list params is not initialized"))
            return
        }
        actionsInteractor.openItem(item, position, itemsListParams, openItemAction)
    }

    open fun onPullToRefresh() {
        logger.d("onPullToRefresh")
        requestRefresh()
    }

    open fun requestRefresh() {
        logger.d("Refresh requested ($instanceHash)")
        itemsListInteractor.refresh()
    }

    /**
     * Does not remove an earlier decoration; the adapter-state observer calls it only while the
     * field is null.
     */
    fun setGroupDecoration(groupMailsDecoration: GroupMailsDecoration) {
        this.groupMailsDecoration = groupMailsDecoration
        recyclerView.addItemDecoration(this.groupMailsDecoration!!)
    }

    fun setMailsDecoration(mailsDecoration: MailsDecoration) {
        // The previous decoration is removed and reset before the new one is registered. Making
        // the controller its listener routes animation frames to onDecorationUpdate.
        removeMailsDecoration(this.mailsDecoration)
        mailsDecoration.setListener(this@BaseMessagesController)
        recyclerView.addItemDecoration(mailsDecoration)
        view.addDecoration(mailsDecoration)
        this.mailsDecoration = mailsDecoration
    }

    /**
     * Observers are kept in a hash set, so adding the same observer twice stores it once; destroy
     * clears them all.
     */
    override fun addObserver(observer: MailListStateObserver) {
        stateObservers.add(observer)
    }

    override fun onRefreshClick() {
        requestRefresh()
    }

    fun bindEditMode() {
        itemsListInteractor.setEditModeController(editModeController)
    }

    fun deleteSelectedItems(selectedItemsIds: List<String>) {
        itemsListInteractor.markAsSpam(selectedItemsIds, mailsAdapter.isSelectionEnabled())
    }

    fun markSelectedAsRead(selectedItemsIds: List<String>) {
        itemsListInteractor.markAsUnspam(selectedItemsIds, mailsAdapter.isSelectionEnabled())
    }

    val dataManager: CommonDataManager
        get() = CommonDataManager.from(context)

    fun copyItemsToFolder(folderId: Long, ids: List<String>) {
        itemsListInteractor.moveToTrash(folderId, ids, mailsAdapter.isSelectionEnabled())
    }

    /**
     * Tracks whether the quick-action panel was shown and whether an action followed before it was
     * detached. For example, onAttached followed by onDetached without a mark reports a close
     * without action. Both flags reset on every detach.
     */
    inner class MetaThreadActions : MetaThreadActionListener {

        private var isActionTaken: Boolean = false
        private var isQaShown: Boolean = false

        override fun onOpen(metaThread: MetaThread) {
            onMetaThreadSelected()
            // Builds a Navigator intent from the open-meta-thread action resource, with the meta
            // thread's folder id as an extra, and starts it from the application context.
            dataManager.applicationContext.run {
                val intent = Locator.from(this).locate(Navigator::class.java)
                    .createIntentFromResId(R.string.action_open_meta_thread_folder)
                    .putExtra("extra_meta_thread_folder", metaThread.folderId)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                MailAppDependencies.analytics(this).onMetaThreadOpened(metaThread.folderId)
            }
        }

        override fun onAttached(metaThread: MetaThread) {
            MailAppDependencies.analytics(context).onMetaThreadQaShowAction()
            isQaShown = true
        }

        override fun onMarkRead(metaThread: MetaThread) {
            val fragment = editModeController.fragment
            // Moves the single meta thread to the folder of the edit-mode fragment, then reports
            // the action with the trash folder type.
            itemsListInteractor.moveThreadsToFolder(listOf(metaThread), fragment.folderId, emptyList(), mailsAdapter.isSelectionEnabled())
            MailAppDependencies.analytics(context).onMetaThreadQaDeleteAction(MailBoxFolder.trashFolderType().type)
            isActionTaken = true
        }

        override fun onMarkUnread(metaThread: MetaThread) {
            // In select-all folder mode the thread goes through markByOperation; otherwise it goes
            // through markWithOperation. Both calls use UNREAD_UNSET and no item ids.
            if (itemsListInteractor.isSelectAllFolderMode()) {
                itemsListInteractor.markByOperation(emptyList(), MarkOperation.UNREAD_UNSET, listOf(metaThread), mailsAdapter.isSelectionEnabled())
            } else {
                itemsListInteractor.markWithOperation(MarkOperation.UNREAD_UNSET, emptyList(), listOf(metaThread), mailsAdapter.isSelectionEnabled())
            }
            MailAppDependencies.analytics(context).onMetaThreadQaMarkAction()
            isActionTaken = true
        }

        override fun onDetached(metaThread: MetaThread) {
            if (isActionTaken.not() && isQaShown) {
                MailAppDependencies.analytics(context).onMetaThreadQaClosedWithoutAction()
            }
            isActionTaken = false
            isQaShown = false
        }
    }

    open fun onMetaThreadSelected() {
        logger.d("onMetathreadSelected")
    }

    fun applyListStateAndHeader(state: MailListStateManager.State, headerModel: MailListHeaderManager.Header) =
        applyListState(state, headerModel)

    fun setViewTypeFactory(viewTypeFactoryCreator: ViewTypeFactoryCreator) {
        mailsAdapter.setViewTypeFactoryCreator(viewTypeFactoryCreator)
    }

    fun updateSelectedCount(selectedCount: Int) {
        itemsListInteractor.setSelectedCount(selectedCount)
    }

    /**
     * Plain decimal text with no grouping or locale rules, for example 3 gives "3".
     */
    fun formatCount(selectedCount: Int): String = "$selectedCount"

    /**
     * The title of the list while mails are selected, for example "2 selected".
     */
    fun getSelectionTitle(selectedCount: Int): String = context.getString(R.string.selected, selectedCount)
}

/** `channel += { ... }` observes the channel's values. */
private operator fun <T> DataChannel<T>.plusAssign(observer: (T) -> Unit) = observeValues(observer)
