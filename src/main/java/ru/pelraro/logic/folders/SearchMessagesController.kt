/*
 * Drives the mail search results list by extending the common messages controller with a search
 * interactor, the current query and where that query came from. The interactor is created during
 * field setup. The init block then passes its edit-mode delegate to the edit-mode controller and
 * subscribes the view to its channels. startSearch replaces the query and loads new items.
 * Pull-to-refresh reloads through the base class, then reports a fresh search to analytics under a
 * new query id.
 */
package ru.pelraro.logic.folders

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Locale
import java.util.UUID
import ru.pelraro.analytics.MetaSearchAnalyticsHolder
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.folders.interactor.ItemsListInteractor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.SearchItemsParams
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.QuerySource
import ru.pelraro.ui.fragments.mailbox.SearchAnalyticsHandler
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.list.SearchItemsListView
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SearchMessagesController")
open class SearchMessagesController internal constructor(
    context: FragmentActivity,
    view: SearchItemsListView,
    swipeRefreshLayout: SwipeRefreshLayout,
    callback: BaseMessagesController.OnRefreshControllerCallback,
    mailListSelectedListener: OnMailItemSelectedListener,
    accessorFragment: HeadersAccessorFragment,
    editModeController: EditModeController,
    folder: MailBoxFolder?,
    initialSearchQuery: MailboxSearch,
    snackbarUpdater: SnackbarUpdater,
    paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
    emptyStateDelegateFactory: EmptyStateDelegateFactory,
    defaultViewTypeFactoryCreator: ViewTypeFactoryCreator,
    mailsListAnalytics: MailsListAnalytics,
    analyticsHandler: SearchAnalyticsHandler,
    goToActionInMailsListHandler: GoToActionInMailsListHandler,
    goToActionAnalyticTracker: GoToActionAnalyticTracker?,
) : CommonMessagesController<MailboxSearch>(
    context,
    view,
    swipeRefreshLayout,
    callback,
    mailListSelectedListener,
    accessorFragment,
    editModeController,
    folder,
    initialSearchQuery,
    snackbarUpdater,
    paymentPlatesPresenterFactory,
    emptyStateDelegateFactory,
    defaultViewTypeFactoryCreator,
    mailsListAnalytics,
    null,
    goToActionInMailsListHandler,
    goToActionAnalyticTracker,
) {
    /**
     * Keeps these constructor arguments as fields with their search-specific types, for use after
     * construction.
     */
    private val searchItemsListView = view
    private val headersAccessorFragment = accessorFragment
    private val searchAnalyticsHandler = analyticsHandler
    /**
     * Starts as the initial query and is replaced by every startSearch. Both param building and
     * refresh analytics read it.
     */
    private var currentQuery: MailboxSearch = initialSearchQuery
    /**
     * Stays USER until startSearch supplies a source. Its alias is sent with the refresh analytics
     * events.
     */
    private var querySource = QuerySource.USER

    /**
     * Getter, so each read asks the factory again; it is read once, to set itemsListInteractor.
     */
    private val createInteractor
        get() = headersAccessorFragment.interactorFactory.getSearchItemsInteractor()

    /**
     * Declared above the init block, so it is already set when init passes its delegate and
     * channels on. It is final, so subclasses cannot swap the interactor after that wiring.
     */
    final override val itemsListInteractor = createInteractor

    /**
     * Rebuilt from currentQuery on each call, so the params follow the latest startSearch.
     */
    override fun createItemsListParams(): ItemsListParams<*> = createSearchParams(currentQuery)

    /**
     * The last argument is fixed to true for every search; plate support follows isPlateEnabled.
     */
    private fun createSearchParams(searchQuery: MailboxSearch) =
        SearchItemsParams(searchQuery, isPlateEnabled, true)

    /**
     * Property initialisers and init blocks run in declaration order, so moving
     * itemsListInteractor below this block would leave it unset here.
     */
    init {
        editModeController.setEditModeDelegate(itemsListInteractor.editModeDelegate)
        observeChannels(itemsListInteractor)
    }

    private fun observeChannels(itemsListInteractor: ItemsListInteractor) {
        observeBaseChannels(itemsListInteractor)

        // Bottom bar state is observed only here, on top of the base channels.
        itemsListInteractor.bottomBarState.observe {
            searchItemsListView.showBottomBar(it)
        }
    }

    /**
     * Stores the query and its source before loading, so later refreshes and param rebuilds use
     * this search.
     */
    fun startSearch(searchQuery: MailboxSearch, querySource: QuerySource) {
        LOG.d("onStartSearch")
        currentQuery = searchQuery
        this.querySource = querySource
        loadItems(createSearchParams(searchQuery))
    }

    override fun onPullToRefresh() {
        super.onPullToRefresh()
        // Locale.ROOT keeps the lowercased category name the same on every device locale, for
        // example a capitalised enum name becomes all lower case.
        val transactionCategory = currentQuery.transactionCategory?.name?.lowercase(Locale.ROOT)
        val searchCategory = currentQuery.searchCategory?.name?.lowercase(Locale.ROOT)
        // Each refresh gets a new random id in the shared analytics holder, marking it as a
        // separate search.
        MetaSearchAnalyticsHolder.appQid = UUID.randomUUID().toString()

        // The transaction category takes priority over the search category. If neither is set,
        // null is sent.
        searchAnalyticsHandler
            .trackSearchStart(currentQuery.searchText, querySource.alias, transactionCategory ?: searchCategory, isNewSearch = true)
        searchAnalyticsHandler.trackMailSearchStart(currentQuery.searchText, true, querySource.alias)
    }

    companion object {
        private val LOG = Log.getLog(SearchMessagesController::class.java)
    }
}
