/*
 * Runs a search screen: it turns typed text, taps and scrolling into loads of one result type
 * (history, suggests, all verticals, sites, contacts, mail or cloud) and publishes what the screen
 * shows through LiveData. Each load goes through loadData, which records the type, cancels the
 * previous load and runs the interactor call on the IO dispatcher. That call returns nothing:
 * results arrive through the interactor's observeResults flow, collected from init for the whole
 * life of the view model, and are mapped into a SearchViewState by showResult. currentQuery,
 * requestType, resultData and loadJob are shared by all paths. Mail filtering is handed to a child
 * MailFiltersViewModel.
 */
package ru.pelraro.search.metasearch.ui.search

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.search.common.extension.asLiveData
import ru.pelraro.search.common.livedata.SingleEventLiveData
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.common.navigation.OpenUrlHandler
import ru.pelraro.search.common.ui.paging.PagingHelper
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.capability.LaunchModeManager
import ru.pelraro.search.metasearch.data.interactor.SearchInteractor
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.data.provider.CurrentQueryProvider
import ru.pelraro.search.metasearch.data.provider.PagingDataProvider
import ru.pelraro.search.metasearch.ui.MailMultiselectController
import ru.pelraro.search.metasearch.ui.OpenedFrom
import ru.pelraro.search.metasearch.ui.VerticalController
import ru.pelraro.search.metasearch.ui.mailfilters.AdvancedMailFiltersCallback
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersViewModel
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersViewState
import ru.pelraro.search.metasearch.util.analytics.AnalyticsSearchInputActionFrom
import ru.pelraro.search.metasearch.util.analytics.AnalyticsSubmitType
import ru.pelraro.search.metasearch.util.analytics.AnalyticsVertical
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

/**
 * Each nullable handler is optional: when it is null, the matching click is only reported to
 * analytics and nothing opens.
 */
class SearchViewModel(
    private val verticalController: VerticalController,
    internal val searchInteractor: SearchInteractor,
    internal val searchResultUiMapper: SearchResultUiMapper,
    private val searchAnalytics: SearchScreenAnalyticsHelper,
    private val launchModeManager: LaunchModeManager,
    private val openUrlHandler: OpenUrlHandler?,
    private val openContactHandler: ((String, String, String) -> Unit)?,
    private val openCloudFileHandler: ((String, String, Boolean) -> Unit)?,
    private val mailMultiselectController: MailMultiselectController,
    advancedMailFiltersCallback: AdvancedMailFiltersCallback?,
    private val openMailLetterHandler: ((SearchResultUi.MailLetter) -> Unit)?,
    private val currentQueryProvider: CurrentQueryProvider?,
) : ViewModel() {

    /**
     * This is built while the view model is still being constructed, and the closure receives this
     * view model before the properties declared below are initialized. Nothing may reach those
     * properties through the closure during MailFiltersViewModel's own construction.
     */
    internal val mailFiltersViewModel =
        MailFiltersViewModel(
            searchAnalytics,
            advancedMailFiltersCallback,
            SearchViewModelMailFiltersViewModelClosure(this)
        )

    /**
     * Only this class writes the mutable holders; the UI reads them through the LiveData views
     * below. The SingleEventLiveData holders carry one-off signals (load error, offline notice,
     * refresh, error message), unlike the plain state holders.
     */
    internal val _viewState = MutableLiveData<SearchViewState>()
    internal val _loadingIndicator = MutableLiveData<Boolean>()
    private val _loadError = SingleEventLiveData<Unit>()
    private val _offlineNotifShown = SingleEventLiveData<Boolean>()
    private val _queryText = MutableLiveData<String>()
    private val _refresh = SingleEventLiveData<Unit>()
    private val _errorMessage = SingleEventLiveData<Int>()

    val viewStateLive: LiveData<SearchViewState> = _viewState.asLiveData()
    val loadingIndicatorLive: LiveData<Boolean> = _loadingIndicator.asLiveData()
    val loadErrorLive: LiveData<Unit> = _loadError.asLiveData()
    val offlineNotifLive: LiveData<Boolean> = _offlineNotifShown.asLiveData()
    val queryTextLive: LiveData<String> = _queryText.asLiveData()
    val refreshLive: LiveData<Unit> = _refresh.asLiveData()
    val errorMessageLive: LiveData<Int> = _errorMessage.asLiveData()

    /**
     * The screen starts on history with an empty query. Each QueryRequest built without an id gets
     * a new random requestId.
     */
    internal var currentQuery = QueryRequest("")
    internal var requestType = SearchResultType.HISTORY
    /**
     * The last result shown. showResult compares its type with the next result to decide
     * scrolling, and checkLoadMore pages by its type, not by requestType.
     */
    private var resultData = SearchResultData(
        requestId = currentQuery.requestId,
        qid = "",
        type = requestType,
    )
    /**
     * The spellchecker from the latest result. onSpellcheckerClicked acts on it; it stays null
     * when the result carried none.
     */
    private var spellchecker: SearchResult.Spellchecker? = null
    /**
     * Remembered so onRefresh can repeat a page request instead of reloading the first page.
     */
    private var isPagingRequest: Boolean = false
    /**
     * While true, emitLoadError publishes nothing. loadData sets it back to false at the start of
     * every load, so it can only quiet the load that is already running.
     */
    internal var silentLoad: Boolean = false
    /**
     * Holds at most one running load. loadData cancels the old job before it starts a new one, and
     * checkLoadMore will not page while a load is active.
     */
    internal var loadJob: Job? = null
    private var loadingIndicatorJob: Job? = null
    private var pagingIndicatorJob: Job? = null
    private var offlineNotifJob: Job? = null

    // Marks (result type, query) pairs that were already loaded once, so later loads go to the network
    private val cachedQueryFlags = HashMap<Pair<SearchResultType, String>, Boolean>()
    /**
     * checkLoadMore reads its threshold, debounce windows and last success and error times.
     * loadData updates it through markSuccess and markError after every load that was not
     * cancelled.
     */
    internal val pagingHelper: PagingHelper = PagingHelper(4, 3000L, 200L)

    /**
     * Registered with the interactor in init and paired with clearCacheListeners in onCleared.
     */
    private val cacheChangedListener = SearchViewModelCacheChangedListenerClosure(this)

    /**
     * These getters pass through the child's LiveData, so the screen observes the filter state
     * held by mailFiltersViewModel directly.
     */
    val datesRangeLive: LiveData<AdvancedFiltersView.DatesRange>
        get() = mailFiltersViewModel.datesRange

    val folderDataLive: LiveData<AdvancedFiltersView.FolderData>
        get() = mailFiltersViewModel.folderData

    val transactionDataLive: LiveData<AdvancedFiltersView.TransactionData>
        get() = mailFiltersViewModel.transactionData

    val mailFiltersStateLive: LiveData<MailFiltersViewState>
        get() = mailFiltersViewModel.state

    val filtersEventLive: LiveData<Unit>
        get() = mailFiltersViewModel.reset

    /**
     * Passed to the mapper when it builds all-verticals, contacts and suggest results, so the same
     * data can render differently by entry point.
     */
    var openedFrom: OpenedFrom = OpenedFrom.MAIL

    /**
     * The first load starts before result collection is launched. Both run in viewModelScope, so a
     * result still reaches showResult once the collector starts. The refresh event fires once, at
     * construction.
     */
    init {
        loadInitialData()
        observeSearchData()
        searchInteractor.addCacheListener(cacheChangedListener)
        emitRefresh()
    }

    /**
     * For AUTO the query was already replaced by the fix, so a tap searches the original text.
     * SUGGEST searches the fix, and MIX picks one by the flag. With no spellchecker, or any other
     * type, the tap is only counted.
     */
    fun onSpellcheckerClicked(isSearchOnlyOrigin: Boolean, isButtonClicked: Boolean) {
        searchAnalytics.onInputButtonClicked(isButtonClicked)
        spellchecker?.let {
            when (it.type) {
                SearchResult.Spellchecker.Type.AUTO -> runSpellcheckSearch(it.origin)
                SearchResult.Spellchecker.Type.SUGGEST -> runSpellcheckSearch(it.fixed)
                SearchResult.Spellchecker.Type.MIX -> {
                    val query = if (isSearchOnlyOrigin) it.origin else it.fixed
                    runSpellcheckSearch(query)
                }
                else -> {}
            }
        }
    }

    /**
     * Called by showResult for every result, so a non-null spellchecker is reported to analytics
     * each time one arrives. An auto-fixed one also swaps the query for the fixed text; that gives
     * a new requestId but starts no load.
     */
    fun setSpellchecker(spellchecker: SearchResult.Spellchecker?) {
        this.spellchecker = spellchecker
        if (spellchecker != null) {
            searchAnalytics.onSpellcheckerClicked(spellchecker)
            if (spellchecker.isAutoFixed) {
                updateQueryText(spellchecker.fixed)
            }
        }
    }

    /**
     * The corrected query is marked cached first, so the repeated load for this vertical passes
     * isWithSpellchecker = false. History and suggests are not reloaded and only log a warning.
     */
    private fun runSpellcheckSearch(query: String) {
        updateQueryText(query)
        markQueryCached()
        // requestType is still the vertical on screen, so the corrected query reloads that same
        // vertical.
        when (requestType) {
            SearchResultType.FULL -> loadSearchResultFull()
            SearchResultType.SITES -> loadSites()
            SearchResultType.CONTACTS -> loadContacts()
            SearchResultType.MAIL -> loadMail()
            SearchResultType.CLOUD -> loadCloudFiles()
            else -> Log.w(TAG, "Spellchecker action is not handled for $requestType")
        }
    }

    /**
     * The request gets trimmed text while the field gets the text as given. For example, "  cat "
     * searches "cat" but shows "  cat ".
     */
    private fun updateQueryText(query: String) {
        setCurrentQuery(
            QueryRequest(
                query = query.trim(),
            )
        )
        _queryText.value = query
    }

    /**
     * The provider and analytics see the new request before this.currentQuery changes.
     */
    private fun setCurrentQuery(queryRequest: QueryRequest) {
        currentQueryProvider?.query = queryRequest.query
        searchAnalytics.onQueryRequestChanged(queryRequest)
        this.currentQuery = queryRequest
    }

    /**
     * Both values are written together so that onRefresh can replay the last load as it was.
     */
    private fun setRequestType(searchTypeRequest: SearchResultType, isPaging: Boolean) {
        this.requestType = searchTypeRequest
        this.isPagingRequest = isPaging
    }

    /**
     * A paging load shows a placeholder row in the list; any other load shows the separate loading
     * indicator, so each is hidden in its own way.
     */
    internal fun stopLoadingIndicator(isPaging: Boolean) {
        if (isPaging) {
            hidePagingIndicatorDelayed()
        } else {
            hideLoadingIndicator()
        }
    }

    /**
     * The placeholder is removed only after 250 ms. If another page load starts in that window,
     * addPagingLoadingItem cancels this job and keeps the existing row, so no second placeholder
     * is added.
     */
    private fun hidePagingIndicatorDelayed() {
        pagingIndicatorJob?.cancel()
        pagingIndicatorJob = viewModelScope.launch(Dispatchers.Main) {
            delay(250)
            _viewState.value?.let { state ->
                val newItems = state.items.toMutableList()
                // remove returns false when the row is already gone (a new result replaces the
                // whole item list), and then no state is emitted.
                if (newItems.remove(SearchResultUi.PagingLoading)) {
                    _viewState.value = state.copy(
                        items = newItems,
                        shouldScrollToTop = false,
                    )
                }
            }
        }
    }

    /**
     * Cancelling the pending show job means a load that ends within 250 ms never shows the
     * indicator at all.
     */
    private fun hideLoadingIndicator() {
        loadingIndicatorJob?.cancel()
        _loadingIndicator.value = false
    }

    /**
     * The notice waits 2000 ms. loadData cancels this job at each new load, so only the latest
     * result's online flag is shown, and only if no new load starts in time.
     */
    private fun setOfflineNotifShownDelayed(isShown: Boolean) {
        offlineNotifJob?.cancel()
        offlineNotifJob = viewModelScope.launch {
            delay(2000)
            setOfflineNotifShown(isShown)
        }
    }

    /**
     * The spellchecker flag is read when the block runs, after loadData has set requestType to
     * CLOUD. It is keyed by currentQuery, not by the query argument.
     */
    internal fun loadCloudFiles(query: QueryRequest = currentQuery) {
        loadData(
            isPaging = false,
            requestType = SearchResultType.CLOUD,
            from = AnalyticsSearchInputActionFrom.SEARCH_CLOUD,
            vertical = AnalyticsVertical.CLOUD,
        ) {
            searchInteractor.searchCloud(query, isWithSpellchecker = !isQueryCached())
        }
    }

    /**
     * Called from loadData on any failure other than cancellation.
     */
    internal fun emitLoadError() {
        if (!silentLoad) {
            _loadError.value = Unit
        }
    }

    internal fun loadContacts(query: QueryRequest = currentQuery) {
        loadData(
            isPaging = false,
            requestType = SearchResultType.CONTACTS,
            from = AnalyticsSearchInputActionFrom.SEARCH_CONTACTS,
            vertical = AnalyticsVertical.CONTACTS,
        ) {
            searchInteractor.searchContacts(query, isWithSpellchecker = !isQueryCached())
        }
    }

    /**
     * A full load asks for the indicator only after 250 ms, so a quick load never flashes it. A
     * paging load adds a list row instead.
     */
    internal fun showLoadingIndicator(isPaging: Boolean) {
        if (isPaging) {
            addPagingLoadingItem()
        } else {
            loadingIndicatorJob?.cancel()
            loadingIndicatorJob = viewModelScope.launch(Dispatchers.Main) {
                delay(250)
                _loadingIndicator.value = true
            }
        }
    }

    /**
     * If a delayed hide is still pending, its placeholder is still in the list, so cancelling the
     * hide keeps that row. Otherwise the row is appended. With no view state yet, nothing is
     * added.
     */
    private fun addPagingLoadingItem() {
        if (pagingIndicatorJob?.isActive == true) {
            pagingIndicatorJob?.cancel()
        } else {
            _viewState.value = _viewState.value?.run {
                copy(
                    items = items + SearchResultUi.PagingLoading,
                    shouldScrollToTop = false,
                )
            }
        }
    }

    /**
     * Every load uses this order: analytics, then the request type (the dataSource blocks read it
     * through isQueryCached), then cancelling the old load and any pending offline notice, then a
     * fresh coroutine. dataSource only triggers the fetch; its data comes back through
     * observeSearchData.
     */
    private fun loadData(
        isPaging: Boolean,
        requestType: SearchResultType,
        from: AnalyticsSearchInputActionFrom,
        vertical: AnalyticsVertical?,
        dataSource: suspend () -> Unit,
    ) {
        searchAnalytics.onInputActionChanged(from, vertical)
        setRequestType(requestType, isPaging)
        loadJob?.cancel()
        offlineNotifJob?.cancel()
        silentLoad = false
        loadJob = viewModelScope.launch {
            showLoadingIndicator(isPaging)
            // runCatching also catches coroutine cancellation, which is why the failure branch
            // checks for it first.
            val result = runCatching {
                withContext(Dispatchers.IO, SearchViewModelLoadDataClosure1x1x1(dataSource))
            }
            result.onFailure {
                // A cancelled load is neither counted as a paging error nor shown to the user,
                // because a newer load replaced it.
                if (it is CancellationException) {
                    return@onFailure
                }
                Log.e(TAG, "Error while loading data", it)
                pagingHelper.markError()
                emitLoadError()
            }
            result.onSuccess {
                pagingHelper.markSuccess()
            }
            // The indicator is stopped after a success or a real failure alike.
            stopLoadingIndicator(isPaging)
        }
    }

    /**
     * The one place results enter the view model. It collects for as long as viewModelScope lives,
     * whichever load produced the result.
     */
    private fun observeSearchData() {
        viewModelScope.launch {
            searchInteractor
                .observeResults()
                .collect(SearchViewModelObserveDataInvokeSuspendInlinedCollectClosure1x1(this@SearchViewModel))
        }
    }

    /**
     * Turns one result into a full view state. The previous state's items, including any paging
     * placeholder, are dropped.
     */
    internal fun showResult(result: SearchResultData) {
        searchAnalytics.onResultReceived(result)
        searchAnalytics.onPageResultsLoaded(result)
        // Scroll to top on a type change or on every suggests result. MAIL to MAIL after paging
        // keeps the position; MAIL to FULL scrolls; SUGGESTS to SUGGESTS scrolls each time.
        val shouldScrollToTop = resultData.type != result.type || result.type == SearchResultType.SUGGESTS
        resultData = result
        // This can rewrite the query text when the result carries an auto-fixed spellchecker.
        setSpellchecker(result.spellchecker)
        // The mapper is chosen by the result's own type, not by requestType. In the runMate launch
        // mode, suggests results are built with the contacts builder.
        val items = when (result.type) {
            SearchResultType.FULL -> searchResultUiMapper.buildAllVerticalsResults(
                searchResult = result,
                currentQuery = currentQuery.query,
                openedFrom = openedFrom
            )
            SearchResultType.SITES -> searchResultUiMapper.buildSitesResults(result)
            SearchResultType.CONTACTS -> searchResultUiMapper.buildContactsResults(
                searchResult = result,
                currentQuery = currentQuery.query,
                openedFrom = openedFrom
            )
            SearchResultType.MAIL -> searchResultUiMapper.buildMailResults(
                result,
                currentQuery.query
            )
            SearchResultType.CLOUD -> searchResultUiMapper.buildCloudResults(result, currentQuery.query)
            SearchResultType.HISTORY -> searchResultUiMapper.buildHistoryResults(result)
            SearchResultType.SUGGESTS -> launchModeManager.select(
                default = {
                    searchResultUiMapper.buildSuggestResults(
                        searchResult = result,
                        currentQuery = currentQuery.query,
                        openedFrom = openedFrom,
                    )
                },
                runMate = {
                    searchResultUiMapper.buildContactsResults(
                        searchResult = result,
                        currentQuery = currentQuery.query,
                        openedFrom = openedFrom
                    )
                },
            )
        }
        val showResultsNotFound = launchModeManager.select(
            default = SearchViewModelShowResultClosure3(result),
            runMate = SearchViewModelShowResultClosure4(result),
        )
        _viewState.value = SearchViewState(
            items = items,
            isNotFound = showResultsNotFound,
            isSuggests = result.isHistoryOrSuggests(),
            resultType = result.type,
            shouldScrollToTop = shouldScrollToTop,
        )
        // A result marked offline shows the offline notice after the delay; an online one hides it
        // after the same delay.
        setOfflineNotifShownDelayed(!result.isOnline)
    }

    /**
     * History is loaded with a fresh empty QueryRequest and does not depend on currentQuery.
     */
    internal fun loadHistory() {
        loadData(
            isPaging = false,
            requestType = SearchResultType.HISTORY,
            from = AnalyticsSearchInputActionFrom.SEARCH_HISTORY,
            vertical = null,
        ) {
            searchInteractor.search(QueryRequest())
        }
    }

    /**
     * Called from init and whenever the query becomes blank. The launch mode picks which closure
     * runs.
     */
    private fun loadInitialData() {
        launchModeManager.select(
            default = SearchViewModelLoadInitialDataClosure(this),
            runMate = SearchViewModelLoadInitialDataClosure2(this),
        )
    }

    /**
     * The filter data is built from the request's text when the block runs, so the filters active
     * at that moment are sent.
     */
    internal fun loadMail(
        query: QueryRequest = currentQuery,
        isPaging: Boolean = false,
        isCacheUpdate: Boolean = false,
    ) {
        loadData(
            isPaging = isPaging,
            requestType = SearchResultType.MAIL,
            from = AnalyticsSearchInputActionFrom.SEARCH_MAIL,
            vertical = AnalyticsVertical.MAIL,
        ) {
            searchInteractor.searchMail(
                query = query,
                isPaging = isPaging,
                isWithSpellchecker = !isQueryCached(),
                isCacheUpdate = isCacheUpdate,
                mailFiltersData = mailFiltersViewModel.createSearchData(query.query)
            )
        }
    }

    /**
     * Filters are reset on every query change. For example, the text "  " is blank, so it loads
     * the initial data, while "c" loads suggests.
     */
    private fun handleQueryChange(queryRequest: QueryRequest) {
        mailFiltersViewModel.resetFilters()
        if (queryRequest.query.isBlank()) {
            loadInitialData()
        } else {
            loadSuggests(queryRequest)
        }
    }

    fun onItemsVisible(
        first: Int,
        last: Int,
        currentList: List<SearchResultUi>,
    ) {
        searchAnalytics.onVisibleItemsShown(
            firstVisiblePosition = first,
            lastVisiblePosition = last,
            currentList = currentList,
        )
        checkLoadMore(
            lastPosition = last,
            currentList = currentList,
        )
    }

    /**
     * Pages only for types in pagedTypes, and only when five conditions hold: near the end, no
     * success or error within its debounce window, no load running, the type supported, and a
     * non-empty result. If the threshold were 3 with 20 items, positions 17 and up would count as
     * near the end.
     */
    private fun checkLoadMore(lastPosition: Int, currentList: List<SearchResultUi>) {
        if (!PagingDataProvider.pagedTypes.contains(resultData.type)) {
            return
        }
        val helper = pagingHelper
        val isNearEnd = lastPosition >= currentList.size - helper.scrollPagingThreshold
        val isSuccessRecent = System.currentTimeMillis() - helper.lastSuccessTime < helper.successDebounceMillis
        val isErrorRecent = System.currentTimeMillis() - helper.lastErrorTime < helper.errorDebounceMillis
        var canLoadMore = false
        if (isNearEnd && !isErrorRecent && !isSuccessRecent) {
            // The interactor is asked only after the cheaper position and time checks pass.
            val isSupported = searchInteractor.isSupported(resultData.type)
            canLoadMore = loadJob?.isActive != true && isSupported && !resultData.isEmpty()
        }
        if (canLoadMore) {
            // Only mail, sites and all verticals page here; any other paged type does nothing.
            when (resultData.type) {
                SearchResultType.MAIL -> loadMail(isPaging = true)
                SearchResultType.SITES -> loadSites(isPaging = true)
                SearchResultType.FULL -> loadSearchResultFull(isPaging = true)
                else -> {}
            }
        }
    }

    /**
     * Sends the mail filter data with the full search too, so the mail part of all-verticals
     * respects the filters.
     */
    internal fun loadSearchResultFull(
        query: QueryRequest = currentQuery,
        isPaging: Boolean = false,
        isCacheUpdate: Boolean = false,
    ) {
        loadData(
            isPaging = isPaging,
            requestType = SearchResultType.FULL,
            from = AnalyticsSearchInputActionFrom.SEARCH_ALL,
            vertical = AnalyticsVertical.ALL,
        ) {
            searchInteractor.searchFull(
                query = query,
                isWithSpellchecker = !isQueryCached(),
                isPaging = isPaging,
                isCacheUpdate = isCacheUpdate,
                mailFiltersData = mailFiltersViewModel.createSearchData(query.query)
            )
        }
    }

    internal fun loadSites(query: QueryRequest = currentQuery, isPaging: Boolean = false) {
        loadData(
            isPaging = isPaging,
            requestType = SearchResultType.SITES,
            from = AnalyticsSearchInputActionFrom.SEARCH_SITES,
            vertical = AnalyticsVertical.SITES,
        ) {
            searchInteractor.searchSites(
                query = query,
                isWithSpellchecker = !isQueryCached(),
                isPaging = isPaging,
            )
        }
    }

    /**
     * Suggests ask for no spellchecker and never page.
     */
    internal fun loadSuggests(query: QueryRequest = currentQuery) {
        loadData(
            isPaging = false,
            requestType = SearchResultType.SUGGESTS,
            from = AnalyticsSearchInputActionFrom.SEARCH_SUGGEST,
            vertical = null,
        ) {
            searchInteractor.searchSuggests(query)
        }
    }

    /**
     * Rebuilding the request keeps the text but gives it a new requestId. The reload always
     * targets mail, whatever vertical is on screen.
     */
    internal fun reloadCurrentQuery() {
        setCurrentQuery(QueryRequest(currentQuery.query))
        loadMail()
    }

    /**
     * A missing key counts as false. Only the private runSpellcheckSearch sets it, so after
     * correcting "helo" to "hello" on MAIL, (MAIL, "hello") is skipped but (FULL, "hello") still
     * asks for a spellchecker.
     */
    internal fun isQueryCached(): Boolean {
        return cachedQueryFlags[requestType to currentQuery.query] == true
    }

    private fun markQueryCached() {
        cachedQueryFlags[requestType to currentQuery.query] = true
    }

    internal fun setOfflineNotifShown(isShown: Boolean) {
        _offlineNotifShown.value = isShown
    }

    private fun emitRefresh() {
        _refresh.value = Unit
    }

    /**
     * message is a string resource id, not text.
     */
    internal fun showErrorMessage(@StringRes message: Int) {
        _errorMessage.value = message
    }

    /**
     * MORE_LETTERS switches tabs through the vertical controller and starts no load here.
     * ALL_SUGGEST submits a search across all verticals.
     */
    fun onSearchButtonClicked(searchButton: SearchResultUi.SearchButton) {
        when (searchButton.type) {
            SearchResultUi.SearchButton.Type.MORE_LETTERS -> {
                searchAnalytics.onMailTabOpened()
                verticalController.selectVertical(SearchResultUi.Verticals.VerticalType.MAIL)
            }
            SearchResultUi.SearchButton.Type.ALL_SUGGEST -> {
                searchAnalytics.onSearchCleared()
                submitQuery(submitType = AnalyticsSubmitType.ALL_RESULTS)
            }
        }
    }

    /**
     * Reported both as a long click and as a deletion; deleteHistory runs afterwards without
     * waiting.
     */
    fun onHistoryRemoveClicked(history: SearchResultUi.History, position: Int) {
        searchAnalytics.onHistoryItemLongClicked(history, position)
        searchAnalytics.onHistoryItemDeleted(history, position, true)
        deleteHistory(history.query)
    }

    /**
     * The delete runs on the IO dispatcher. A failure is logged and shown as a message; success
     * publishes nothing from here.
     */
    private fun deleteHistory(query: String) {
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO, SearchViewModelDeleteHistoryClosure1x1x1(this@SearchViewModel, query))
            }
                .onFailure {
                    Log.e(TAG, "Error deleting history", it)
                    showErrorMessage(R.string.error_delete_history)
                }
        }
    }

    /**
     * The query text is set first, so the filter selection or the submit that follows uses the
     * history entry's text. FROM and TO entries select a mail filter instead of searching.
     */
    fun onHistoryClicked(history: SearchResultUi.History, position: Int) {
        searchAnalytics.onHistoryItemClicked(history, position)
        searchAnalytics.onHistoryItemDeleted(history, position, false)
        updateQueryText(history.query)
        when (history.type) {
            SearchResult.History.Type.FROM -> mailFiltersViewModel.selectFromFilter()
            SearchResult.History.Type.TO -> mailFiltersViewModel.selectToFilter()
            SearchResult.History.Type.SIMPLE -> submitQuery(submitType = AnalyticsSubmitType.HISTORY)
        }
    }

    /**
     * The vertical is loaded first; analytics then receives the vertical that was chosen.
     */
    fun onHeaderClicked(headerType: SearchResultUi.HeaderResult.Type) {
        val vertical = when (headerType) {
            SearchResultUi.HeaderResult.Type.CONTACTS -> {
                loadContacts()
                AnalyticsVertical.CONTACTS
            }
            SearchResultUi.HeaderResult.Type.MAIL -> {
                loadMail()
                AnalyticsVertical.MAIL
            }
            SearchResultUi.HeaderResult.Type.CLOUD -> {
                loadCloudFiles()
                AnalyticsVertical.CLOUD
            }
            SearchResultUi.HeaderResult.Type.SITES -> {
                loadSites()
                AnalyticsVertical.SITES
            }
        }
        searchAnalytics.onHeaderShown(vertical, headerType)
    }

    /**
     * Result and contact-suggest taps open the contact. An emails-from suggest turns the address
     * into the query and selects the From filter. Other types are ignored.
     */
    fun onContactClicked(contact: SearchResultUi.Contact, position: Int) {
        searchAnalytics.onContactOpened(contact, position)
        when (contact.type) {
            SearchResultUi.Contact.Type.RESULT,
            SearchResultUi.Contact.Type.CONTACT_SUGGEST -> {
                openContactHandler?.invoke(contact.id, contact.name, contact.email)
            }
            SearchResultUi.Contact.Type.EMAILS_FROM_SUGGEST -> {
                updateQueryText(contact.email)
                mailFiltersViewModel.selectFromFilter()
            }
            else -> {}
        }
    }

    fun onCloudFileClicked(cloudFile: SearchResultUi.CloudFile, position: Int) {
        searchAnalytics.onCloudFileClicked(cloudFile, position)
        openCloudFileHandler?.invoke(cloudFile.name, cloudFile.path, cloudFile.isDirective)
    }

    /**
     * The same text gets a new requestId on every tab switch. For mail, the filter state is
     * reported before the load starts.
     */
    fun onVerticalSelected(verticalType: SearchResultUi.Verticals.VerticalType) {
        setCurrentQuery(
            QueryRequest(
                query = currentQuery.query,
            )
        )
        val vertical = when (verticalType) {
            SearchResultUi.Verticals.VerticalType.ALL -> {
                loadSearchResultFull()
                AnalyticsVertical.ALL
            }
            SearchResultUi.Verticals.VerticalType.CONTACTS -> {
                loadContacts()
                AnalyticsVertical.CONTACTS
            }
            SearchResultUi.Verticals.VerticalType.MAIL -> {
                searchAnalytics.onMailFiltersViewStateChanged(mailFiltersViewModel.viewState)
                loadMail()
                AnalyticsVertical.MAIL
            }
            SearchResultUi.Verticals.VerticalType.CLOUD -> {
                loadCloudFiles()
                AnalyticsVertical.CLOUD
            }
            SearchResultUi.Verticals.VerticalType.SITES -> {
                loadSites()
                AnalyticsVertical.SITES
            }
        }
        searchAnalytics.onVerticalShown(vertical)
        searchAnalytics.onVerticalSelected(vertical)
        searchAnalytics.onVerticalTabClicked(vertical)
        searchAnalytics.onSearchFinished()
        // When the chosen vertical is not mail and the multiselect controller says letters can be
        // selected, selectAll is called on it.
        if (verticalType != SearchResultUi.Verticals.VerticalType.MAIL && mailMultiselectController.canSelectLetters()) {
            mailMultiselectController.selectAll()
        }
    }

    /**
     * The suggest's text becomes the query before submitQuery reads currentQuery as its default.
     */
    fun onTextSuggestClicked(textSuggest: SearchResultUi.TextSuggest, position: Int) {
        searchAnalytics.onTextSuggestClicked(textSuggest, position)
        updateQueryText(textSuggest.text)
        submitQuery(submitType = AnalyticsSubmitType.SUGGEST)
    }

    /**
     * The default argument is read at call time, so it picks up any query set just before. Every
     * submit loads all verticals, and the submit type is recorded before the load starts.
     */
    fun submitQuery(
        query: QueryRequest = currentQuery,
        submitType: AnalyticsSubmitType,
    ) {
        searchAnalytics.submitType = submitType
        loadSearchResultFull(query)
        searchAnalytics.onSearchFinished()
        searchAnalytics.onVerticalTabClicked(AnalyticsVertical.ALL)
    }

    /**
     * Nothing happens while history or suggests are shown. Otherwise the current query goes back
     * through handleQueryChange, which resets the filters and loads suggests or initial data, not
     * the vertical that was shown.
     */
    fun onRetryClicked() {
        searchAnalytics.onInputCanceled()
        if (!resultData.isHistoryOrSuggests()) {
            handleQueryChange(currentQuery)
        }
    }

    fun onAdvancedFiltersChanged(filtersConfig: AdvancedFiltersView.FiltersConfig) {
        searchAnalytics.onFilterChanged(filtersConfig)
        mailFiltersViewModel.onAdvancedFiltersChanged(filtersConfig)
    }

    fun onFiltersApplied() {
        mailFiltersViewModel.applyEmpty()
    }

    fun onFiltersClosed() {
        mailFiltersViewModel.rejectPending()
    }

    fun onFiltersOpened() {
        mailFiltersViewModel.collapseAdvancedFilters()
    }

    fun onMailFilterSelected(filterType: SearchResultUi.MailFilters.Type) {
        mailFiltersViewModel.onFilterClicked(filterType)
    }

    fun onMailLetterClicked(letter: SearchResultUi.MailLetter, position: Int) {
        searchAnalytics.onMailLetterClicked(letter, position)
        openMailLetterHandler?.invoke(letter)
    }

    /**
     * The comparison uses trimmed text, so typing "cat " after "cat" causes no reload.
     * queryTextLive is not written here because the text came from the field.
     */
    fun onQueryChanged(newQuery: String) {
        val newQueryTrimmed = newQuery.trim()
        if (newQueryTrimmed != currentQuery.query) {
            setCurrentQuery(
                QueryRequest(
                    query = newQueryTrimmed
                )
            )
            handleQueryChange(currentQuery)
        }
    }

    /** A tap on the search field closes the advanced filters. */
    fun onQueryInputClicked() {
        mailFiltersViewModel.collapseAdvancedFilters()
    }

    /**
     * Reported to analytics only; the query itself changes through onQueryChanged.
     */
    fun onCrossButtonClicked(isCrossButtonClicked: Boolean) {
        searchAnalytics.onCrossButtonClicked(isCrossButtonClicked)
    }

    fun onAutoCompleteClicked(
        autoCompleteSuggests: SearchResultUi.AutoCompleteSuggests.Data,
        position: Int,
        posInBlock: Int,
        previousQuery: String,
    ) {
        searchAnalytics.onAutoCompleteSuggestClicked(
            autoCompleteSuggests = autoCompleteSuggests,
            position = position,
            posInSuggest = posInBlock,
            previousQuery = previousQuery,
        )
    }

    /**
     * Replays the last request type. Pull-to-refresh clears the paging flag so the first page
     * reloads; any other refresh after a page load repeats the page request. Contacts, cloud,
     * history and suggests always reload whole.
     */
    fun onRefresh(isPullToRefresh: Boolean = false) {
        if (isPullToRefresh) {
            this.isPagingRequest = false
        }
        when (requestType) {
            SearchResultType.FULL -> loadSearchResultFull(isPaging = this.isPagingRequest)
            SearchResultType.SITES -> loadSites(isPaging = this.isPagingRequest)
            SearchResultType.CONTACTS -> loadContacts()
            SearchResultType.MAIL -> loadMail(isPaging = this.isPagingRequest)
            SearchResultType.CLOUD -> loadCloudFiles()
            SearchResultType.HISTORY -> loadHistory()
            SearchResultType.SUGGESTS -> loadSuggests()
        }
    }

    fun onSiteClicked(site: SearchResultUi.SerpSite, position: Int) {
        searchAnalytics.onSerpSiteClicked(site, position)
        openUrlHandler?.openUrl(site.navigationLink)
    }

    /**
     * Pairs with addCacheListener in init.
     */
    override fun onCleared() {
        super.onCleared()
        searchInteractor.clearCacheListeners()
    }

    companion object {
        private const val TAG = "SearchViewModel"
        /**
         * A single shared request with a fixed requestId, so getDefaultQuery returns equal values
         * on every call, unlike QueryRequest(), which draws a new id each time.
         */
        private val EMPTY_QUERY = QueryRequest(requestId = "")

        fun getDefaultQuery() = EMPTY_QUERY
    }

    /**
     * Equality includes requestId, so two requests with the same text but built separately are not
     * equal. Building a new one is how a repeated search of the same text gets its own id.
     */
    data class QueryRequest(
        val query: String = "",
        val requestId: String = UUID.randomUUID().toString(),
    )
}
