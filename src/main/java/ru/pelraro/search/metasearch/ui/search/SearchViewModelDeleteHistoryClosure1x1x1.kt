/*
 * Suspend block that ignores the scope it is given and saves the captured query through the view
 * model's search interactor.
 */
package ru.pelraro.search.metasearch.ui.search

import kotlinx.coroutines.CoroutineScope

internal class SearchViewModelDeleteHistoryClosure1x1x1(
    private val viewModel: SearchViewModel,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchInteractor.saveQuery(query)
    }
}
