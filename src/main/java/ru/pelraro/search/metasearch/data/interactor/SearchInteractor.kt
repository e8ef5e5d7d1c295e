/*
 * Wraps SearchRepository behind one method per result type, fixing the SearchResultType for each
 * search and passing the caller's flags through. None of the search methods returns a value. The
 * repository's dataFlow, exposed by observeResults, is the only result channel this class offers.
 * Cache listeners are registered on the repository directly.
 */
package ru.pelraro.search.metasearch.data.interactor

import kotlinx.coroutines.flow.Flow
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.data.repository.SearchRepository
import ru.pelraro.search.metasearch.ui.search.SearchViewModel

class SearchInteractor(
    private val searchRepository: SearchRepository,
) {

    fun observeResults(): Flow<SearchResultData> {
        return searchRepository.dataFlow
    }

    /**
     * Support is decided by whether the repository holds cached results of that type, not by a
     * fixed list of types.
     */
    fun isSupported(searchResultType: SearchResultType): Boolean {
        return searchRepository.hasCachedResults(searchResultType)
    }

    suspend fun searchSites(
        query: SearchViewModel.QueryRequest,
        isWithSpellchecker: Boolean,
        isPaging: Boolean,
    ) {
        // Sites take no mail filters and no cache-update flag; isPaging is forwarded as the final
        // positional argument.
        searchRepository.searchPaged(query, SearchResultType.SITES, isWithSpellchecker, isPaging)
    }

    suspend fun searchFull(
        query: SearchViewModel.QueryRequest,
        isWithSpellchecker: Boolean,
        isPaging: Boolean,
        isCacheUpdate: Boolean,
        mailFiltersData: MailFiltersData,
    ) {
        // Named arguments rename flags at this boundary: isPaging becomes isByScroll and
        // isCacheUpdate becomes useLocalData.
        searchRepository.searchWithPaging(
            query = query,
            type = SearchResultType.FULL,
            isWithSpellchecker = isWithSpellchecker,
            isByScroll = isPaging,
            useLocalData = isCacheUpdate,
            mailFiltersData = mailFiltersData
        )
    }

    /**
     * Unlike searchFull, this signature puts isPaging before isWithSpellchecker, so positional
     * callers must keep the two booleans apart.
     */
    suspend fun searchMail(
        query: SearchViewModel.QueryRequest,
        isPaging: Boolean,
        isWithSpellchecker: Boolean,
        isCacheUpdate: Boolean,
        mailFiltersData: MailFiltersData,
    ) {
        // Arguments are positional here, so their order must match refreshSearch's parameter list.
        searchRepository.refreshSearch(
            query, SearchResultType.MAIL, isWithSpellchecker, isPaging, isCacheUpdate, mailFiltersData,
        )
    }

    /**
     * Suggests run with the query alone, without spellchecker or paging flags.
     */
    suspend fun searchSuggests(query: SearchViewModel.QueryRequest) {
        searchRepository.searchOnce(query, SearchResultType.SUGGESTS)
    }

    suspend fun search(query: SearchViewModel.QueryRequest) {
        searchRepository.searchHistory(query)
    }

    suspend fun searchContacts(query: SearchViewModel.QueryRequest, isWithSpellchecker: Boolean) {
        searchRepository.searchFromStart(query, SearchResultType.CONTACTS, isWithSpellchecker)
    }

    suspend fun searchCloud(query: SearchViewModel.QueryRequest, isWithSpellchecker: Boolean) {
        searchRepository.search(query, SearchResultType.CLOUD, isWithSpellchecker)
    }

    suspend fun saveQuery(query: String) {
        searchRepository.deleteHistory(query)
    }

    fun addCacheListener(listener: ListenableSearchCache.OnCacheChangedListener) {
        searchRepository.addCacheListener(listener)
    }

    fun clearCacheListeners() {
        searchRepository.clearCache()
    }

    companion object
}
