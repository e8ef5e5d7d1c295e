/*
 * Bundles a result type and id with an optional query, paging and mail filters, spellchecking on
 * by default.
 */
package ru.pelraro.search.metasearch.data.model

data class RequestParams(
    val type: SearchResultType,
    val id: String,
    val query: String? = null,
    val isWithSpellchecker: Boolean = true,
    val pagingData: PagingData? = null,
    val mailFiltersData: MailFiltersData? = null
) {
    /**
     * False when paging is absent or currentCount is zero or below; currentCount 3 gives true.
     */
    fun hasResults() = pagingData != null && pagingData.currentCount > 0
}
