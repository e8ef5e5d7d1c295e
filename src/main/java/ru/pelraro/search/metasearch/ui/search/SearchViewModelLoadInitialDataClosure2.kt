/*
 * Zero-argument callback that starts the receiver view model's contacts load.
 */
package ru.pelraro.search.metasearch.ui.search

internal class SearchViewModelLoadInitialDataClosure2(
    private val receiver: SearchViewModel
) : Function0<Unit> {
    override fun invoke(): Unit = receiver.loadContacts()
}
