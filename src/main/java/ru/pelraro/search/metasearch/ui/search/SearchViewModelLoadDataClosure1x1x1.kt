/*
 * Suspend block that ignores the coroutine scope it receives and only runs the captured
 * data-source function.
 */
package ru.pelraro.search.metasearch.ui.search

import kotlinx.coroutines.CoroutineScope

internal class SearchViewModelLoadDataClosure1x1x1(
    private val dataSource: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource()
    }
}
