/*
 * Predicate that is true when the captured result holds no contacts.
 */
package ru.pelraro.search.metasearch.ui.search

import ru.pelraro.search.metasearch.data.model.SearchResultData

internal class SearchViewModelShowResultClosure4(
    private val result: SearchResultData
) : Function0<Boolean> {
    override fun invoke(): Boolean = result.contacts.isEmpty()
}
