/*
 * Keeps search results in a result cache and mail letters in a separate mail cache, and publishes
 * the current result through a state flow. Saving strips mail letters into the mail cache. Loading
 * joins them back onto the cached result when the request type carries mail data. The public flow
 * combines the latest non-null result with the history query being deleted, so matching history
 * items can be flagged while the delete is pending. The merge rules decide whether remote data is
 * appended to local data or replaces it.
 */
package ru.pelraro.search.metasearch.data.datasource

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache.OnCacheChangedListener
import ru.pelraro.search.metasearch.data.cache.MailCache
import ru.pelraro.search.metasearch.data.cache.MailCache.MailCacheKey
import ru.pelraro.search.metasearch.data.cache.SearchCache
import ru.pelraro.search.metasearch.data.cache.SearchResultCacheKey
import ru.pelraro.search.metasearch.data.capability.CapabilitiesManager
import ru.pelraro.search.metasearch.data.model.PagingData
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResult.MailLetter
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType

class SearchLocalDataSource(
    private val capabilitiesManager: CapabilitiesManager,
    private val searchResultCache: SearchCache<SearchResultData, SearchResultCacheKey>,
    private val mailCache: ListenableSearchCache<List<MailLetter>, MailCacheKey>,
    private val orderBy: String,
) {

    /**
     * Holds the history query whose deletion is pending; null means no item is flagged.
     */
    private val queryState = MutableStateFlow<String?>(null)
    /**
     * Starts as null. Because the flow below filters out nulls, subscribers see nothing until the
     * first result is set.
     */
    val dataState = MutableStateFlow<SearchResultData?>(null)

    /**
     * The flow emits only after dataState has held a non-null value. After that, a change to
     * either source re-runs applyDeletingHistoryQuery on the latest pair.
     */
    private val dataFlow: Flow<SearchResultData> = combine(
        dataState.filterNotNull(),
        queryState,
        ::applyDeletingHistoryQuery
    )

    val data: Flow<SearchResultData>
        get() = dataFlow

    fun setQueryState(query: String?) {
        queryState.value = query
    }

    /**
     * A cached result saved for another request id is copied with this request's id and a fresh
     * qid. If mail is found, it replaces the cached mail letters, or a new mail-only result is
     * built when nothing else is cached. Otherwise the cached value is returned, possibly null. A
     * non-null empty mail list still counts as found.
     */
    suspend fun getCachedData(requestParams: RequestParams): SearchResultData? {
        val mail = searchMailIfNeeded(requestParams)
        val cachedResultData = searchResultCache.load(
            key = requestParams.createResultCacheKey()
        )?.let {
            if (requestParams.id == it.requestId) {
                it
            } else {
                it.copy(requestId = requestParams.id, qid = generateUuid())
            }
        }
        return when {
            cachedResultData != null && mail != null -> {
                cachedResultData.copy(mailLetters = mail)
            }

            mail != null -> {
                SearchResultData(
                    requestId = requestParams.id,
                    qid = generateUuid(),
                    type = requestParams.type,
                    mailLetters = mail
                )
            }

            else -> cachedResultData
        }
    }

    fun mergeRemoteDataIntoLocalIfNeeded(
        requestParams: RequestParams,
        remoteData: SearchResultData,
        localData: SearchResultData?
    ): SearchResultData =
        when {
            // Without hasResults() or local data, the remote data is used as is.
            !requestParams.hasResults() || localData == null -> remoteData
            // Mail pages are merged here only when the mail cache is not a MailCache. Duplicates
            // are dropped and letters are sorted by id, highest first; for example, local ids [5,
            // 3] plus remote [4, 3] give [5, 4, 3].
            requestParams.type == SearchResultType.MAIL && mailCache !is MailCache -> localData.copy(
                mailLetters = (localData.mailLetters + remoteData.mailLetters)
                    .distinct()
                    .sortedByDescending { it.id }
            )

            // Remote sites are appended after local ones, and repeated entries are removed with
            // first-seen order kept.
            requestParams.type == SearchResultType.FULL || requestParams.type == SearchResultType.SITES -> {
                localData.copy(serpSites = (localData.serpSites + remoteData.serpSites).distinct())
            }

            else -> remoteData
        }

    fun removeDeletedHistoryItem(query: String) {
        // Clearing the pending query first means no history item stays flagged as being deleted.
        queryState.value = null
        val currentData = dataState.value
        if (hasHistoryItems() && currentData != null) {
            // removeAll returns false when nothing matched, so takeIf yields null and no new data
            // is published.
            val updatedHistory = currentData.history.toMutableList().takeIf {
                it.removeAll { item ->
                    item.isDeletable && item.query == query
                }
            }
            if (updatedHistory != null) {
                setData(currentData.copy(history = updatedHistory))
            }
        }
    }

    suspend fun saveData(
        requestParams: RequestParams,
        searchResult: SearchResultData,
        shouldSendData: Boolean = true
    ) {
        // Mail letters go only to the mail cache; the result cache always gets the result without
        // them.
        val hasMailLetters = searchResult.mailLetters.isNotEmpty()
        val resultData = if (hasMailLetters) {
            searchResult.copy(mailLetters = emptyList())
        } else {
            searchResult
        }
        searchResultCache.save(
            key = requestParams.createResultCacheKey(),
            value = resultData
        )
        if (hasMailLetters) {
            mailCache.save(requestParams.createMailCacheKey(), searchResult.mailLetters)
        }

        val isMailSearch = requestParams.hasResults() && requestParams.type == SearchResultType.MAIL
        // Nothing is published when the caller opts out, when the result carried mail letters, or
        // for a mail search with results. In every other case, cached mail is mixed in before
        // publishing.
        if (!shouldSendData || hasMailLetters || isMailSearch) return

        mixMailLettersIfNeededAndSetData(requestParams, resultData)
    }

    fun addCacheChangedListener(listener: OnCacheChangedListener) {
        // The listener is attached only when the capability check reports mail as available.
        if (capabilitiesManager.isMailAvailable()) {
            mailCache.setListener(listener)
        }
    }

    suspend fun resetMailCache() {
        // Only a MailCache is invalidated; any other mail cache is left untouched.
        if (mailCache is MailCache) {
            mailCache.invalidate()
        }
    }

    suspend fun clearMailCache() {
        // As with reset, only a MailCache is cleared.
        if (mailCache is MailCache) {
            mailCache.clear()
        }
    }

    fun invalidateMailCache() {
        // Calls close on the mail cache regardless of its implementation.
        mailCache.close()
    }

    private suspend fun mixMailLettersIfNeededAndSetData(
        requestParams: RequestParams,
        searchResultData: SearchResultData
    ) {
        val mail = searchMailIfNeeded(requestParams)
        // A null or empty mail list leaves the result's own mail letters unchanged.
        val resultData = if (mail?.isEmpty() == false) {
            searchResultData.copy(mailLetters = mail)
        } else {
            searchResultData
        }
        setData(resultData)
    }

    private fun applyDeletingHistoryQuery(searchResultData: SearchResultData, deletingHistoryQuery: String?): SearchResultData {
        // Every history item's isBeingDeleted flag is recomputed, so a null query clears all
        // flags.
        return if (searchResultData.history.isNotEmpty()) {
            val histories = searchResultData.history.map { historyItem ->
                historyItem.copy(
                    isBeingDeleted = historyItem.isDeletable && historyItem.query == deletingHistoryQuery
                )
            }
            searchResultData.copy(history = histories)
        } else {
            searchResultData
        }
    }

    private suspend fun searchMail(requestParams: RequestParams): List<MailLetter>? {
        val mailSearchAvailable: Boolean = capabilitiesManager.isMailAvailable()
        // Returns null when mail is unavailable or when nothing is cached under the key.
        if (!mailSearchAvailable) return null

        val cacheKey = requestParams.createMailCacheKey()
        val cachedMailLetters: List<MailLetter>? = mailCache.load(cacheKey)
        return cachedMailLetters?.sortedByDescending(MailLetter::id)
    }

    private suspend fun searchMailIfNeeded(requestParams: RequestParams): List<MailLetter>? {
        // Types without mail data return null without reading the mail cache. Other mail-carrying
        // requests keep their own paging.
        return if (requestParams.type.containsMailData()) {
            searchMail(
                if (requestParams.hasResults() && requestParams.type == SearchResultType.FULL) {
                    // Full search only mixes in the first page of mail letters
                    requestParams.copy(pagingData = PagingData(0, 10))
                } else {
                    requestParams
                }
            )
        } else {
            null
        }
    }

    private fun hasHistoryItems(): Boolean {
        return dataState.value?.history?.isNotEmpty() == true
    }

    private fun RequestParams.createResultCacheKey(): SearchResultCacheKey {
        // Paging is not part of this key, so every page of the same query, type and spellchecker
        // setting shares one cache entry.
        return SearchResultCacheKey(type, query, isWithSpellchecker)
    }

    private fun RequestParams.createMailCacheKey(): MailCacheKey {
        // A null query maps to an empty string, while missing paging data throws
        // IllegalStateException through error().
        val requestQuery = query ?: ""
        val requestPagingData = pagingData ?: error("Paging data for mail should not be null")
        return MailCacheKey(requestQuery, requestPagingData, mailFiltersData, orderBy)
    }

    /**
     * Produces a new random identifier on each call.
     */
    private fun generateUuid(): String = UUID.randomUUID().toString()
    private fun setData(searchResultData: SearchResultData) {
        dataState.value = searchResultData
    }

    companion object
}
