/*
 * Drives a folder's mail list. It feeds the list view, the filter adapter and folder ad banners
 * from the folder items interactor, whose bottom-bar, refresh, context and counter channels are
 * subscribed once at construction. Each start refreshes items, begins collecting banners until the
 * matching stop, and loads ads with a cause picked by a small state machine that survives
 * configuration changes through the saved bundle. The mutable mailboxContextInfo is the shared
 * state: item list params, folder lookup and analytics all read it, so a context change replaces
 * it before the params are rebuilt.
 */
package ru.pelraro.logic.folders

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.ExtrasType
import ru.pelraro.ads.model.source.AdRepository
import ru.pelraro.ads.model.source.AdTrackingRepository
import ru.pelraro.ads.ui.folder.tracking.AdStatTracker
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.ad.AdsManager
import ru.pelraro.logic.folders.interactor.FolderItemsInteractor
import ru.pelraro.logic.folders.interactor.FolderItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.ItemsListInteractor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.MailboxContextInfo
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.logic.usecase.CalculateCounterUseCase
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.portal.PortalManager
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.MailListFiltersAdapter
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.list.AdsLoadCause
import ru.pelraro.ui.fragments.mailbox.list.FolderItemsListView
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.chrometabs.CustomTab

/**
 * Adds folder-specific behaviour to CommonMessagesController keyed by a Long container id:
 * filters, banner ads and their statistics, meta-folder handling, and account or context switches.
 */
@LogConfig(logTag = "FolderMessagesController")
open class FolderMessagesController @JvmOverloads constructor(
    context: FragmentActivity,
    view: FolderItemsListView,
    swipeRefreshLayout: SwipeRefreshLayout,
    callback: BaseMessagesController.OnRefreshControllerCallback,
    mailListSelectedListener: OnMailItemSelectedListener,
    private val headersAccessor: HeadersAccessorFragment,
    editModeController: EditModeController,
    folder: MailBoxFolder?,
    containerId: Long,
    private val filtersAdapter: MailListFiltersAdapter,
    snackbarUpdater: SnackbarUpdater,
    paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
    emptyStateDelegateFactory: EmptyStateDelegateFactory,
    defaultViewTypeFactoryCreator: ViewTypeFactoryCreator,
    mailsListAnalytics: MailsListAnalytics?,
    pullForActionDispatcher: PullForActionDispatcher?,
    private val analytics: MailAppAnalytics,
    savedInstanceState: Bundle?,
    goToActionInMailsListHandler: GoToActionInMailsListHandler,
    goToActionAnalyticTracker: GoToActionAnalyticTracker?
) : CommonMessagesController<Long>(
    context,
    view,
    swipeRefreshLayout,
    callback,
    mailListSelectedListener,
    headersAccessor,
    editModeController,
    folder,
    containerId,
    snackbarUpdater,
    paymentPlatesPresenterFactory,
    emptyStateDelegateFactory,
    defaultViewTypeFactoryCreator,
    mailsListAnalytics,
    pullForActionDispatcher,
    goToActionInMailsListHandler,
    goToActionAnalyticTracker
) {

    internal val listView = view
    private val portalManager = Locator.from(context).locate(PortalManager::class.java)
    private val itemsListParamsFactory = FolderItemsListParamsFactory(
        context,
        FolderMessagesControllerItemsListParamsFactoryClosure(this)
    )
    // Starts from the data manager's current context. After that, only onContextChanged replaces
    // it.
    internal var mailboxContextInfo = createMailboxContextInfo(dataManager.mailboxContext)
    private val adsLoadCauseController = AdsLoadCauseOnStartController()
    // Ad loading, banner collection, click handling and statistics sends all launch on this
    // main-thread scope.
    internal val scope: CoroutineScope = MainScope()
    private val adsManager: AdsManager = dataManager.adsManager
    internal val adRepository: AdRepository = adsManager.adRepository
    internal val adTrackingRepository: AdTrackingRepository = adsManager.trackingRepository
    // Declared after listView because createInteractor reads it. The init block below runs after
    // every property here is set, so it can use interactor.
    private val interactor = createInteractor()
    private var collectJob: Job? = null

    internal val folderFilterConfig: Configuration.AdConfig.FolderFilterConfig
        get() = ConfigurationRepository.from(context).configuration.adConfig.folderFilterConfig

    private val isMetaFolderAllowed: Boolean
        get() {
            // Worked cases: a non-meta folder always gives false. A meta folder gives true, unless
            // the interactor is observing context or the portal is not loaded; then it follows the
            // interactor's edit-mode flag. The cast requires the interactor to be
            // FolderItemsInteractorImpl, or reading this property throws ClassCastException.
            val isMetaFolder = ContextualMailBoxFolder.isMetaFolder(mailboxContextInfo.folderId)
            return if (((interactor as FolderItemsInteractorImpl).isContextObserving || !portalManager.isPortalLoaded) && isMetaFolder) {
                interactor.isEditModeEnabled
            } else {
                isMetaFolder
            }
        }

    // Ads load only when all three conditions hold at the moment of the call. These are the ads
    // setting, the consent manager's flag, and either an active list filter or the folder filter
    // enabled in the remote configuration.
    internal val isAdsEnabled
        get() = BaseSettingsActivity.isAdsEnabled(context)
                && ConsentManager.getInstance(context).isConsentActionRequired()
                && (filtersAdapter.hasActiveFilter() || isFolderFilterEnabled)

    private val isFolderFilterEnabled: Boolean
        get() = ConfigurationRepository.from(context)
            .configuration.adConfig.isFolderFilterEnabled()


    init {
        // The subscriptions are made once, for the controller's whole life, not per start and
        // stop.
        editModeController.setEditModeDelegate(interactor.editModeDelegate)
        observeChannels(interactor)
        // Must run before the first onStart, since nextCause reads the restored flags.
        adsLoadCauseController.restoreState(savedInstanceState)
    }

    private fun createInteractor(): FolderItemsInteractor =
        headersAccessor.interactorFactory
            .getFolderItemsInteractor(!listView.isFilterActive())

    internal fun resetFilter() {
        filtersAdapter.resetFilter()
    }

    override fun createItemsListParams(): ItemsListParams<*> {
        // Combines the current context, the selected filter, the plate flag and the meta-folder
        // rule, so the result depends on mailboxContextInfo being up to date.
        return itemsListParamsFactory.createItemsListParams(
            mailboxContextInfo,
            filtersAdapter.getFilter(),
            isPlateEnabled,
            isMetaFolderAllowed
        )
    }

    override fun onStart() {
        super.onStart()
        interactor.refreshItems()
        // The job is kept so onStop can cancel it. Each start launches a new collection, which
        // stops the stream from being collected twice after a stop and a start.
        collectJob = scope.launch {
            adRepository.folderBanners.collect(FolderMessagesControllerOnStartClosure1x1(this@FolderMessagesController))
        }
        // Reading nextCause also clears its config-change flag, so each start consumes it once.
        loadAds(adsLoadCauseController.nextCause)
    }

    override fun onStop(isChangingConfigurations: Boolean) {
        super.onStop(isChangingConfigurations)
        // Stored here so the next onStart reports SYSTEM_CONFIG_CHANGE instead of LIST_SHOWN.
        adsLoadCauseController.setChangingConfigurations(isChangingConfigurations)
        interactor.clearMessageSelection()
        collectJob?.cancel()
    }

    override fun destroy() {
        // Leaving a meta folder is reported to analytics before the base controller is torn down.
        val folderId = mailboxContextInfo.folderId
        if (ContextualMailBoxFolder.isMetaFolder(folderId)) {
            MailAppDependencies.analytics(context).onMetaThreadCollapsed(mailboxContextInfo.folderId)
        }
        super.destroy()
        listView.showNoConnection()
    }

    override fun finishIfNotAccessor() {
        // The base behaviour applies only while the list view reports an active filter.
        if (listView.isFilterActive()) {
            super.finishIfNotAccessor()
        }
    }

    /**
     * Marks every mail of the folder read.
     */
    fun markAllAsRead() = interactor.setEditModeController(editModeController)

    /**
     * Deletes every mail of the folder.
     */
    fun deleteAll() = interactor.setEditModeController2(editModeController)

    fun onFilterPositionChanged(position: Int) {
        // A position equal to the filter count returns early, without touching filters, ads or
        // items.
        if (filtersAdapter.getFilterCount() == position) {
            return
        }
        log.d("Filter position changed to $position")
        filtersAdapter.selectFilter(position)
        listView.hideFolderHeader()
        // The ad load for the filter change is started before the items reload with the newly
        // selected filter.
        loadAds(AdsLoadCause.FILTER_CHANGE)
        loadItems(createItemsListParams())
    }

    fun openBannerLink(banner: FolderBanner) {
        // Banners without a tracking link are ignored. The new-task flag lets the tab open from a
        // non-activity context.
        banner.currentProvider.extras?.trackingLink?.let {
            CustomTab(it).setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).open(context)
        }
    }

    fun onNativeBannerClick(banner: FolderBanner) {
        val extras = banner.currentProvider.extras ?: return
        // Picks the deep link when it is non-empty, else the tracking link, else does nothing. For
        // example, an empty deep link with a tracking link present opens the tracking link.
        val deepLink = extras.rbExtras?.deepLink?.ifEmpty { null } ?: extras.trackingLink ?: return
        when (extras.type) {
            // Native banners open through the ad tracking repository, along with the banner's
            // extern id when one exists.
            ExtrasType.NATIVE -> scope.launch {
                adTrackingRepository.openLink(deepLink, extras.rbExtras?.externId)
            }
            ExtrasType.NATIVE_WEB -> {
                // Web-native banners go through the navigator, with the pending action run on the
                // main thread against the application context. Any other extras type does nothing.
                val executor = AppContextExecutor(context.applicationContext)
                Locator.locate(context, Navigator::class.java)
                    .navigate(deepLink)
                    .observe(Schedulers.mainThread(), PendingActionObserver(executor))
            }
            else -> {}
        }
    }

    private fun loadAds(loadCause: AdsLoadCause) {
        if (isAdsEnabled) {
            log.d("Load ads $loadCause")
            analytics.onAdRequestOnMailList(loadCause.name)
            // The closure receives true only for pull-to-refresh and first load. Every other cause
            // passes false.
            scope.launch(
                block = FolderMessagesControllerLoadAdsIfEnabledClosure(
                    loadCause == AdsLoadCause.PULL_TO_REFRESH
                            || loadCause == AdsLoadCause.FIRST_LOAD,
                    this
                )
            )
        } else {
            // With ads off, the progress indicator is hidden here; nothing else in the shown paths
            // hides it.
            listView.hideProgress()
        }
    }

    private fun observeChannels(itemsListInteractor: ItemsListInteractor) {
        observeBaseChannels(itemsListInteractor)
        // The app bar state restores the folder header. The mass-operation state instead updates
        // the unread action using its three flags.
        itemsListInteractor.bottomBarState.observeValues { state: BottomBarState ->
            log.d("Receiver $instanceHash: bottom bar state changed=$state")
            when (state) {
                is BottomBarState.AppBar -> listView.showFolderHeader()
                is BottomBarState.MassOperationBar -> listView.updateUnreadState(
                    state.isShowUnreadAction,
                    state.hasMessages,
                    state.hasAnyMessagesOnServer
                )
            }
        }

        // The cast holds for the only caller, which passes the interactor created above.
        val folderItemsInteractor = itemsListInteractor as FolderItemsInteractor
        folderItemsInteractor.refreshChannel.observeValues {
            log.d("$instanceHash Folder filter reset requested")
            resetFilter()
        }
        folderItemsInteractor.mailboxContextChannel.observeValues { mailboxContext: MailboxContextInfo ->
            log.d("$instanceHash Context changed, folder=${mailboxContext.folderId}")
            onContextChanged(mailboxContext)
        }
        folderItemsInteractor.countersChannel.observeValues { counters: CalculateCounterUseCase.Counters ->
            log.d("$instanceHash Counters changed: $counters")
            updateCounters(counters)
        }
    }

    private fun updateInteractorState() {
        // Selection is cleared only once the portal is loaded. Both opening a mail and selecting a
        // meta thread go through this first.
        if (portalManager.isPortalLoaded) {
            interactor.clearMessageSelection()
        }
    }

    internal fun findFolder(folderId: Long): MailBoxFolder = getFolderById(folderId, mailboxContextInfo.account)

    override fun onContextChanged(mailboxContextInfo: MailboxContextInfo) {
        // An equal context skips all the work below, but the base class is still notified at the
        // end.
        if (this.mailboxContextInfo != mailboxContextInfo) {
            val prevFolderId = this.mailboxContextInfo.folderId
            if (ContextualMailBoxFolder.isMetaFolder(prevFolderId)) {
                MailAppDependencies.analytics(context).onMetaThreadCollapsed(this.mailboxContextInfo.folderId)
            }
            // The FOLDER_CHANGE ad load is started before the context swap. isAdsEnabled does not
            // read the context.
            loadAds(AdsLoadCause.FOLDER_CHANGE)
            val prevContext = this.mailboxContextInfo
            // Must be assigned before findFolder and createItemsListParams, which both read this
            // field.
            this.mailboxContextInfo = mailboxContextInfo
            filtersAdapter.onFolderSelected(findFolder(mailboxContextInfo.folderId))
            listView.hideFolderHeader()
            listView.showPullToRefresh()
            applyItemsListParams(createItemsListParams())
            interactor.onRefresh()
            // A different transport name hands the interactor freshly built params. Otherwise only
            // the plates are refreshed.
            if (prevContext.transport != mailboxContextInfo.transport) {
                log.d("transport ${prevContext.transport} updated to ${mailboxContextInfo.transport}")
                interactor.setItemsParams(itemsListParams)
            } else {
                refreshPlates()
            }
        }
        super.onContextChanged(mailboxContextInfo)
    }

    fun onAccountChanged(account: String) {
        // Events for other accounts are ignored. A matching one refreshes plates and resets the
        // interactor.
        if (account == mailboxContextInfo.account) {
            refreshPlates()
            interactor.reset()
        }
    }

    override fun openMailItem(item: MailListItem<*>, position: Int, openItemAction: OpenItemAction) {
        updateInteractorState()
        super.openMailItem(item, position, openItemAction)
    }

    fun onSelectionChanged() {
        interactor.setEditModeController(editModeController)
        listView.showNoConnection()
    }

    override fun onMetaThreadSelected() {
        super.onMetaThreadSelected()
        interactor.setMetathreadMode(true)
        updateInteractorState()
    }

    open fun updateCounters(counters: CalculateCounterUseCase.Counters) {
        listView.showCounters(counters)
        // The filter adapter is re-fed the current folder only when a filter is active, so its
        // counts follow the new counters.
        if (filtersAdapter.hasActiveFilter()) {
            filtersAdapter.onFolderSelected(findFolder(mailboxContextInfo.folderId))
            filtersAdapter.refresh()
        }
    }

    override fun onPullToRefresh() {
        super.onPullToRefresh()
        // The refresh is ordered before the loading indicator, the PULL_TO_REFRESH ad load and the
        // analytics event.
        interactor.onRefresh()
        listView.showLoading()
        loadAds(AdsLoadCause.PULL_TO_REFRESH)
        analytics.messageListAction("Pull_to_Refresh")
    }

    override fun onResume() {
        super.onResume()
        interactor.onRefresh()
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Only the config-change flag is saved; restoreState reads it back at construction.
        adsLoadCauseController.saveState(outState)
    }

    override val itemsListInteractor: ItemsListInteractor
        get() = interactor

    override fun getStatTracker(): AdStatTracker {
        // Each tracking call sends its statistics list from a coroutine on the controller's scope,
        // so the callers never block.
        return object : AdStatTracker {
            override fun trackBannerLoad(banner: FolderBanner) {
                sendStatistics(banner.getShownOnScrollStatistics())
            }

            override fun trackBannerShow(banner: FolderBanner) {
                sendStatistics(banner.getClickStatistics())
            }

            override fun trackBannerClick(banner: FolderBanner) {
                sendStatistics(banner.getClosedByUserStatistics())
            }

            override fun trackAction(actionStat: String) {
                // The action string is handed unchanged to the launched closure.
                scope.launch(
                    block = FolderMessagesControllerGetStatTrackerOnAdChoicesClickClosure1x1(
                        this@FolderMessagesController,
                        actionStat
                    )
                )
            }

            private fun sendStatistics(statistics: List<AdStatisticEntity>) {
                scope.launch(
                    block = FolderMessagesControllerGetStatTrackerSendStatsClosure1x1(
                        this@FolderMessagesController,
                        statistics
                    )
                )
            }
        }
    }

    private fun createMailboxContextInfo(mailboxContext: MailboxContext): MailboxContextInfo {
        // A null transport becomes an empty transport name, so two contexts without a transport
        // compare equal on that field.
        return mailboxContext.let {
            MailboxContextInfo(
                it.profile.login,
                it.folderId,
                it.transport?.transportName.orEmpty()
            )
        }
    }

    // Picks the cause reported for the ad load on each start. A fresh controller with no saved
    // bundle reports FIRST_LOAD once.
    private class AdsLoadCauseOnStartController {

        private var firstLoad = true
        private var wasConfigChange = false

        val nextCause: AdsLoadCause
            get() {
                val cause: AdsLoadCause
                // Trace: a fresh instance gives FIRST_LOAD. A later start after a normal stop
                // gives LIST_SHOWN. A start after a stop during a configuration change gives
                // SYSTEM_CONFIG_CHANGE.
                if (!wasConfigChange && firstLoad) {
                    cause = AdsLoadCause.FIRST_LOAD
                    firstLoad = false
                } else {
                    cause = if (wasConfigChange) {
                        AdsLoadCause.SYSTEM_CONFIG_CHANGE
                    } else {
                        AdsLoadCause.LIST_SHOWN
                    }
                }
                // Cleared on every read, so a config change affects only the next start.
                wasConfigChange = false
                return cause
            }

        fun setChangingConfigurations(isChangingConfigurations: Boolean) {
            wasConfigChange = isChangingConfigurations
        }

        fun restoreState(savedInstanceState: Bundle?) {
            // With a null bundle, wasConfigChange becomes false and firstLoad keeps its current
            // value.
            wasConfigChange = savedInstanceState?.getBoolean(KEY_WAS_CONFIG_CHANGE, false) ?: false
            firstLoad = savedInstanceState?.getBoolean(KEY_WAS_CONFIG_CHANGE, false) ?: firstLoad
        }

        fun saveState(outState: Bundle) {
            outState.putBoolean(KEY_WAS_CONFIG_CHANGE, wasConfigChange)
        }

        companion object {
            private const val KEY_WAS_CONFIG_CHANGE = "was_config_change"
        }
    }

    companion object {
        /**
         * Shared by all instances. Lines logged from the interactor channels add instanceHash to
         * tell controllers apart.
         */
        internal val log: Log = Log.getLog(FolderMessagesController::class.java)
    }
}
