/*
 * Waits 200 ms and then hands the given local result to the repository's sendLocalData. The
 * first-page closure cancels this job once remote data arrives, or on failure if it is still
 * running.
 */
package ru.pelraro.search.metasearch.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.pelraro.search.metasearch.data.model.SearchResultData

internal class SearchRepositoryGetFirstPageSendLocalJobClosure2x1x1(
    private val data: SearchResultData,
    private val repository: SearchRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        repository.sendLocalData(data)
    }
}
