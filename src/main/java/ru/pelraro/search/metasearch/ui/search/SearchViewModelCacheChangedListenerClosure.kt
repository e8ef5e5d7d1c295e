/*
 * Reacts to a change in the listenable search cache by reloading mail or full results from it with
 * isCacheUpdate set. It does this only when the view model's current request type contains mail
 * data.
 */
package ru.pelraro.search.metasearch.ui.search

import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.model.SearchResultType

internal class SearchViewModelCacheChangedListenerClosure(
    private val viewModel: SearchViewModel
) : ListenableSearchCache.OnCacheChangedListener {
    override suspend fun onCacheChanged() {
        // Let the running load finish before reloading from the updated cache
        viewModel.loadJob?.join()
        if (viewModel.requestType.containsMailData()) {
            when (val type = viewModel.requestType) {
                SearchResultType.MAIL -> viewModel.loadMail(isCacheUpdate = true)
                // Any other type that reports mail data fails with an IllegalStateException.
                SearchResultType.FULL -> viewModel.loadSearchResultFull(isCacheUpdate = true)
                else -> error("Cache updating not supported for $type")
            }
        }
    }
}
