/*
 * Tracks, per result type, how many results are loaded, whether more may exist and whether the
 * last load changed the count, and builds offset/limit requests from that. Callers reset a type
 * when a new search starts, record counts and hasMore after each response, and consult canLoadMore
 * before paging. A type that was never reset or updated reports true for both flags.
 */
package ru.pelraro.search.metasearch.data.provider

import ru.pelraro.search.metasearch.data.model.PagingData
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType

class PagingDataProvider {

    companion object {
        val pagedTypes = hashSetOf(
            SearchResultType.FULL,
            SearchResultType.MAIL,
            SearchResultType.SITES
        )
    }

    /**
     * Holds the size of the last list recorded by setCurrentCount, which getPagingData uses as the
     * next offset.
     */
    private val counts = hashMapOf<SearchResultType, Int>()
    private val hasMore = hashMapOf<SearchResultType, Boolean>()
    private val changed = hashMapOf<SearchResultType, Boolean>()

    /**
     * Only FULL, SITES and MAIL have a list to count. Other types map to null, so setCurrentCount
     * skips them and updateHasMore treats them as having no more.
     */
    private fun selectResults(data: SearchResultData): List<SearchResult>? = when (data.type) {
        SearchResultType.FULL, SearchResultType.SITES -> data.serpSites
        SearchResultType.MAIL -> data.mailLetters
        else -> null
    }

    fun reset(searchResultType: SearchResultType) {
        counts[searchResultType] = 0
        hasMore[searchResultType] = true
        changed[searchResultType] = true
    }

    var pagingData: PagingData = PagingData(0, 50)

    /**
     * A fresh query starts at offset 0, while paging resumes from the recorded count. For example,
     * MAIL with 50 recorded and isPaging true gives PagingData(50, 50), and FULL pages by 10.
     * Types without a limit get null.
     */
    fun getPagingData(searchResultType: SearchResultType, isPaging: Boolean): PagingData? {
        val count = if (isPaging) counts[searchResultType] ?: 0 else 0
        val limit = when (searchResultType) {
            SearchResultType.FULL -> 10
            SearchResultType.MAIL, SearchResultType.SITES, SearchResultType.CONTACTS -> 50
            else -> null
        }
        if (limit != null) {
            return PagingData(count, limit)
        }
        return null
    }

    fun setCurrentCount(data: SearchResultData) {
        val result = selectResults(data)
        if (result != null) {
            counts[data.type] = result.size
        }
    }

    /**
     * A type is marked changed when the new list size differs from the recorded count. A type with
     * no list compares null with the count, so it is changed unless no count was recorded. A null
     * response counts as unchanged.
     */
    fun updateChanged(searchResultType: SearchResultType, data: SearchResultData?) {
        val changedResult = if (data != null) {
            val result = selectResults(data)
            result?.size != counts[searchResultType]
        } else {
            false
        }
        changed[searchResultType] = changedResult
    }

    /**
     * Paging stays possible while the last page was non-empty or the last load altered the count.
     */
    fun canLoadMore(searchResultType: SearchResultType): Boolean {
        return hasMoreData(searchResultType) || isChanged(searchResultType)
    }

    fun isChanged(searchResultType: SearchResultType): Boolean {
        return changed[searchResultType] ?: true
    }

    fun hasMoreData(searchResultType: SearchResultType): Boolean {
        return hasMore[searchResultType] ?: true
    }

    /**
     * An empty or missing list ends paging for that type.
     */
    fun updateHasMore(data: SearchResultData) {
        val result = selectResults(data)
        hasMore[data.type] = result?.isNotEmpty() ?: false
    }

    fun markNoMore(searchResultType: SearchResultType) {
        hasMore[searchResultType] = false
    }
}
