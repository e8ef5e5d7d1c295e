package ru.pelraro.search.metasearch.data.cache

import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.PagingData
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Letters found by a mail search, kept by query, page, filters and order.
 */
interface MailCache : ListenableSearchCache<List<SearchResult.MailLetter>, MailCache.MailCacheKey> {

    /**
     * Drops every stored letter.
     */
    suspend fun invalidate()

    data class MailCacheKey(
        val query: String,
        val pagingData: PagingData,
        val mailFilters: MailFiltersData?,
        val orderBy: String
    )
}
