package ru.pelraro.search.metasearch.data.cache

import ru.pelraro.search.metasearch.data.model.SearchResultType

data class SearchResultCacheKey(
    val type: SearchResultType,
    val query: String?,
    val withSpellchecker: Boolean
)
