/*
 * Routes search requests between a local cache, a remote source and per-type paging state, and
 * publishes each result by writing it into the local data source's state, which `dataFlow` exposes
 * to collectors. The public search methods build `RequestParams` and hand them to `loadData`,
 * unless `useLocalData` is set, in which case only cached data is published. `loadData` resets
 * paging and loads a first page when the params report no results; otherwise it loads the next
 * page. The first-page path keeps one `currentJob` and cancels the previous one before starting
 * another. The next-page path resets the mail cache, fetches remote data, merges it with the
 * earlier cached snapshot and saves it, falling back to local data on failure only when paging
 * reports a change.
 */
package ru.pelraro.search.metasearch.data.repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.datasource.SearchLocalDataSource
import ru.pelraro.search.metasearch.data.datasource.SearchRemoteDataSource
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.data.provider.CurrentQueryProvider
import ru.pelraro.search.metasearch.data.provider.PagingDataProvider
import ru.pelraro.search.metasearch.ui.search.SearchViewModel

class SearchRepository constructor(
    internal val localDataSource: SearchLocalDataSource,
    private val remoteDataSource: SearchRemoteDataSource,
    private val pagingDataProvider: PagingDataProvider,
    internal val currentQueryProvider: CurrentQueryProvider,
) {

    companion object {
        private const val TAG = "SearchRepository"

        // Passes every emitted result on to the paging state
        internal suspend fun updatePagingData(pagingDataProvider: PagingDataProvider, data: SearchResultData) {
            pagingDataProvider.setCurrentCount(data)
        }
    }

    /**
     * Read through the getter on every access, so writes in `publishResult` always go to the data
     * source's current `dataState`.
     */
    private val resultState: MutableStateFlow<SearchResultData?> get() = localDataSource.dataState

    /**
     * Each value the local data flow emits passes through `SearchRepositoryDataClosure`, built
     * with the paging provider, before collectors receive it.
     */
    val dataFlow: Flow<SearchResultData> = localDataSource.data.onEach(SearchRepositoryDataClosure(pagingDataProvider))

    /**
     * Holds the latest first-page job; `getFirstPage` cancels it before assigning a new one.
     */
    var currentJob: Job? = null

    /**
     * Answers from paging state through `canLoadMore`, without reading the cache itself.
     */
    fun hasCachedResults(searchResultType: SearchResultType): Boolean {
        return pagingDataProvider.canLoadMore(searchResultType)
    }

    fun addCacheListener(listener: ListenableSearchCache.OnCacheChangedListener) {
        localDataSource.addCacheChangedListener(listener)
    }

    fun clearCache() {
        localDataSource.invalidateMailCache()
    }

    /**
     * The query state is set before the remote call and cleared to null on failure. Only a
     * successful delete removes the local history item, and `getOrThrow` rethrows the failure
     * after it has been logged.
     */
    suspend fun deleteHistory(query: String) {
        localDataSource.setQueryState(query)
        val result = runCatching {
            remoteDataSource.deleteHistory(query)
        }
        if (result.isSuccess) {
            localDataSource.removeDeletedHistoryItem(query)
        }
        result.exceptionOrNull()?.let {
            Log.w(TAG, "Failed to delete history $it")
            localDataSource.setQueryState(null)
        }
        result.getOrThrow()
    }

    /**
     * Leaves the spellchecker flag, paging data and filters at the `RequestParams` defaults.
     */
    suspend fun searchOnce(query: SearchViewModel.QueryRequest, type: SearchResultType) {
        loadData(
            RequestParams(
                type = type,
                id = query.requestId,
                query = query.query
            )
        )
    }

    suspend fun search(query: SearchViewModel.QueryRequest, type: SearchResultType, isWithSpellchecker: Boolean) {
        loadData(RequestParams(type, query.requestId, query.query, isWithSpellchecker = isWithSpellchecker))
    }

    suspend fun searchFromStart(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean
    ) {
        // `isPaging = false` takes paging data for a restart rather than for the next page.
        loadData(RequestParams(type, query.requestId, query.query, isWithSpellchecker = isWithSpellchecker, pagingData = pagingDataProvider.getPagingData(type, isPaging = false)))
    }

    suspend fun searchHistory(query: SearchViewModel.QueryRequest) {
        // Carries no query text, only the type and request id.
        loadData(RequestParams(SearchResultType.HISTORY, query.requestId))
    }

    suspend fun searchPaged(query: SearchViewModel.QueryRequest, type: SearchResultType, isWithSpellchecker: Boolean, isByScroll: Boolean) {
        loadData(RequestParams(type, query.requestId, query.query, isWithSpellchecker = isWithSpellchecker, pagingData = pagingDataProvider.getPagingData(type, isByScroll)))
    }

    suspend fun searchWithPaging(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean,
        isByScroll: Boolean,
        useLocalData: Boolean,
        mailFiltersData: MailFiltersData,
    ) {
        val requestParams = RequestParams(
            type = type,
            id = query.requestId,
            query = query.query,
            isWithSpellchecker = isWithSpellchecker,
            pagingData = pagingDataProvider.getPagingData(type, isByScroll),
            mailFiltersData = mailFiltersData
        )
        // With local data, nothing is fetched and paging is not reset, and nothing is published
        // when the cache has no entry.
        if (useLocalData) {
            getCachedData(requestParams)
        } else {
            loadData(requestParams)
        }
    }

    suspend fun refreshSearch(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean,
        isByScroll: Boolean,
        useLocalData: Boolean,
        mailFiltersData: MailFiltersData,
    ) {
        // The local path reuses the stored paging data. The remote path stores fresh paging data
        // only when it is non-null, so a null result leaves the stored value untouched while the
        // request itself goes out with null.
        val pagingData =
            if (useLocalData) {
                pagingDataProvider.pagingData
            } else {
                pagingDataProvider.getPagingData(type, isByScroll)?.also { pagingDataProvider.pagingData = it }
            }
        val requestParams = RequestParams(
            type = type,
            id = query.requestId,
            query = query.query,
            isWithSpellchecker = isWithSpellchecker,
            pagingData = pagingData,
            mailFiltersData = mailFiltersData
        )
        if (useLocalData) {
            getCachedData(requestParams)
        } else {
            loadData(requestParams)
        }
    }

    private suspend fun loadData(requestParams: RequestParams) {
        // For example, new params without results first reset paging for their type, so a stale
        // has-more flag cannot push a fresh search onto the next-page path.
        if (!requestParams.hasResults()) {
            pagingDataProvider.reset(requestParams.type)
            getFirstPage(requestParams)
        } else {
            getNextPage(requestParams)
        }
    }

    /**
     * `coroutineScope` keeps this call suspended until its children, the local publish job and
     * `currentJob`, complete.
     */
    private suspend fun getFirstPage(requestParams: RequestParams) = coroutineScope {
        val cachedData = localDataSource.getCachedData(requestParams)
        val resultData = cachedData?.copy(requestId = requestParams.id)
        // No local job is launched when the cache returns null; the main job then receives null
        // for both `localJob` and `resultData`.
        val localJob = resultData?.let {
            launch(block = SearchRepositoryGetFirstPageSendLocalJobClosure2x1x1(it, this@SearchRepository))
        }
        currentJob?.cancel()
        currentJob = launch(
            block = SearchRepositoryGetFirstPageClosure2x1(this@SearchRepository, requestParams, localJob, resultData)
        )
    }

    internal suspend fun getNextPage(requestParams: RequestParams) {
        // Publishes nothing unless paging reports a change for the type; otherwise it records the
        // cached result and publishes it if one exists.
        suspend fun getNextPageLocal(params: RequestParams) {
            if (!pagingDataProvider.isChanged(params.type)) {
                return
            }
            val localData = localDataSource.getCachedData(params)?.copy(requestId = params.id)
            pagingDataProvider.updateChanged(params.type, localData)
            localData?.let { publishResult(it) }
        }

        // Once paging reports no more remote data, only cached data is served.
        if (!pagingDataProvider.hasMoreData(requestParams.type)) {
            getNextPageLocal(requestParams)
            return
        }
        // The cached snapshot is taken before `syncLocalChangesAndGetRemoteData` resets the mail
        // cache, so the merge sees the pre-reset data.
        val cachedData = localDataSource.getCachedData(requestParams)
        val resultData = cachedData?.copy(requestId = requestParams.id)
        runCatching {
            syncLocalChangesAndGetRemoteData(requestParams)
        }.onFailure {
            Log.e(TAG, "Error while loading next page remote", it)
            if (!pagingDataProvider.isChanged(requestParams.type)) {
                throw it
            }
            pagingDataProvider.markNoMore(requestParams.type)
            getNextPageLocal(requestParams)
        }.onSuccess {
            saveRemoteData(
                requestParams = requestParams,
                localData = resultData,
                remoteData = it.copy(requestId = requestParams.id)
            )
        }
    }

    internal suspend fun getCachedData(requestParams: RequestParams) {
        val cachedData = localDataSource.getCachedData(requestParams)?.copy(requestId = requestParams.id)
        cachedData?.let { publishResult(cachedData) }
    }

    /**
     * The mail cache is reset before every remote fetch on the next-page path.
     */
    internal suspend fun syncLocalChangesAndGetRemoteData(requestParams: RequestParams): SearchResultData {
        localDataSource.resetMailCache()
        return remoteDataSource.getData(requestParams)
    }

    internal suspend fun saveRemoteData(
        requestParams: RequestParams,
        localData: SearchResultData?,
        remoteData: SearchResultData
    ) {
        val mergedData = localDataSource.mergeRemoteDataIntoLocalIfNeeded(
            requestParams,
            remoteData,
            localData
        )
        // The has-more flag comes from the raw remote data, while the merged data is what gets
        // saved.
        pagingDataProvider.updateHasMore(remoteData)
        localDataSource.saveData(requestParams, mergedData)
        val spellcheckerData = mergedData.spellchecker
        // The merged result is also saved under the corrected query, so a later request for the
        // spelling-corrected text can find it in the cache.
        if (spellcheckerData?.isNeeded() == true) {
            val querySpellchecker = spellcheckerData.correctedQuery()
            localDataSource.saveData(requestParams.copy(query = querySpellchecker), mergedData)
        }
    }

    // Shows the cached result as offline data until the remote one arrives
    internal fun sendLocalData(data: SearchResultData) {
        publishResult(data.copy(isOnline = false))
    }

    internal fun publishResult(searchResultData: SearchResultData) {
        // StateFlow does not re-emit a value equal to the current one, so an identical result with
        // the same request id reaches no collector.
        resultState.value = searchResultData
    }
}
