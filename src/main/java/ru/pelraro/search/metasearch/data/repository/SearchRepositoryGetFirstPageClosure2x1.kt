/*
 * Runs the remote part of a first-page search after a 200 ms delay by syncing local changes and
 * fetching remote data. On success it stores the remote result. On failure it publishes the local
 * data directly while the local-send job is still running.
 */
package ru.pelraro.search.metasearch.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData

internal class SearchRepositoryGetFirstPageClosure2x1(
    private val repository: SearchRepository,
    private val requestParams: RequestParams,
    private val sendLocalJob: Job?,
    private val localData: SearchResultData?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)

        // A scope cancelled during the delay stops here before any request is made.
        if (!scope.isActive) {
            return
        }

        runCatching {
            repository.syncLocalChangesAndGetRemoteData(requestParams)
        }.onFailure {
            Log.warn("SearchRepository", "Failed to get first page $it")

            // Only a still-running local job is cancelled and its data published immediately. A
            // completed job is left alone.
            if (sendLocalJob != null && !sendLocalJob.isCompleted) {
                sendLocalJob.cancel()
                localData?.let { repository.publishResult(it) }
            }
        }.onSuccess { data ->
            sendLocalJob?.cancel()
            repository.localDataSource.resetMailCache()

            // Results for a query that is no longer current are discarded, so a slow response
            // cannot overwrite a newer search. The request id is stamped on the copy before
            // saving.
            if (repository.currentQueryProvider.query == requestParams.query) {
                val dataWithRequestId = data.copy(requestId = requestParams.id)
                repository.saveRemoteData(requestParams, localData, dataWithRequestId)
            }
        }.getOrThrow() // the failure is rethrown once it has been handled
    }
}
