/*
 * Supplies the app-specific parts of the offline mail cache: turning mail filters into engine
 * conditions, converting returned documents into mail letters, and saving or clearing stored
 * results. ConditionsData carries the two condition lists that load copies into the request's
 * numeric and categorical arrays.
 */
package ru.pelraro.search.offlinecache

import ru.pelraro.search.metasearch.data.cache.MailCache
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.offlinesearch.CategoryCondition
import ru.pelraro.search.offlinesearch.Doc
import ru.pelraro.search.offlinesearch.NumericCondition

interface MailOfflineCacheDelegate {
    suspend fun loadConditions(mailFiltersData: MailFiltersData): ConditionsData
    suspend fun mapDocsToLetters(docs: List<Doc>): List<SearchResult.MailLetter>?
    suspend fun saveResults(key: MailCache.MailCacheKey, result: List<SearchResult.MailLetter>)
    suspend fun clearCache()

    data class ConditionsData(
        val numericConditions: List<NumericCondition>,
        val categoricalConditions: List<CategoryCondition>
    )
}
