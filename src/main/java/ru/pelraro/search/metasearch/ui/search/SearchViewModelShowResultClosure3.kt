/*
 * Predicate that is true only for an empty result whose type is not SUGGESTS. For example, an
 * empty SUGGESTS result gives false.
 */
package ru.pelraro.search.metasearch.ui.search

import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType

internal class SearchViewModelShowResultClosure3(
    private val result: SearchResultData
) : Function0<Boolean> {
    override fun invoke(): Boolean =
        result.isEmpty() && result.type != SearchResultType.SUGGESTS
}
