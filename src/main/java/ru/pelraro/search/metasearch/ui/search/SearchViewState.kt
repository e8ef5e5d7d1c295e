/*
 * Immutable snapshot of the search screen: its rows, the not-found and suggestion flags, the
 * result type, and whether to scroll to the top.
 */
package ru.pelraro.search.metasearch.ui.search

import ru.pelraro.search.metasearch.data.model.SearchResultType

data class SearchViewState(
    val items: List<SearchResultUi>,
    val isNotFound: Boolean,
    val isSuggests: Boolean,
    val resultType: SearchResultType,
    val shouldScrollToTop: Boolean
)
