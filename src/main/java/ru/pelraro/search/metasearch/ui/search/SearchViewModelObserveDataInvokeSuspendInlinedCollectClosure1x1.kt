/*
 * Flow collector that hands each emitted search result to the view model and marks the load as
 * silent when the result is not online.
 */
package ru.pelraro.search.metasearch.ui.search

import kotlinx.coroutines.flow.FlowCollector
import ru.pelraro.search.metasearch.data.model.SearchResultData

internal class SearchViewModelObserveDataInvokeSuspendInlinedCollectClosure1x1(
    private val viewModel: SearchViewModel
) : FlowCollector<SearchResultData?> {
    override suspend fun emit(value: SearchResultData?) {
        // A null emission throws here. silentLoad is set before showResult runs, so that call
        // already sees the new value.
        viewModel.silentLoad = value!!.isOnline.not()
        viewModel.showResult(value)
    }
}
