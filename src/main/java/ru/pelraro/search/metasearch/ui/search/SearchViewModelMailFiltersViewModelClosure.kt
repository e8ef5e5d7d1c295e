/*
 * Zero-argument callback that starts the receiver's mail load with default arguments.
 */
package ru.pelraro.search.metasearch.ui.search

internal class SearchViewModelMailFiltersViewModelClosure(
    private val receiver: SearchViewModel
) : Function0<Unit> {
    override fun invoke(): Unit = receiver.loadMail()
}
