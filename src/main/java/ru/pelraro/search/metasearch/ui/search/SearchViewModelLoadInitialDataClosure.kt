/*
 * Zero-argument callback that starts the receiver view model's history load.
 */
package ru.pelraro.search.metasearch.ui.search

internal class SearchViewModelLoadInitialDataClosure(
    private val receiver: SearchViewModel
) : Function0<Unit> {
    override fun invoke(): Unit = receiver.loadHistory()
}
