/*
 * Implements a mail search cache backed by the native offline search engine reached through
 * MSInterop. A save goes both to the shared online-result interactor and to the delegate. A load
 * builds a Request from the key, turns any mail filters into numeric and categorical conditions
 * through the delegate, and runs the query with retries under a 5-second timeout. It keeps only
 * documents of the mail entity and lets the delegate map them to letters. Engine events arrive
 * through a callback registered in setListener and are debounced into onCacheChanged calls; close
 * unregisters that callback and cancels the scope.
 */
package ru.pelraro.search.offlinecache

import kotlin.coroutines.CoroutineContext
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.cache.MailCache
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.offlinesearch.EventCallback
import ru.pelraro.search.offlinesearch.EventData
import ru.pelraro.search.offlinesearch.MSInterop
import ru.pelraro.search.offlinesearch.Request
import ru.pelraro.search.offlinesearch.Response

class MailOfflineCache(private val delegate: MailOfflineCacheDelegate) : MailCache, CoroutineScope {

    companion object {
        private const val TAG = "MailOfflineCache"
        private const val SEARCH_TIMEOUT = 5000L
        private const val SEARCH_RETRY_DELAY = 50L
    }

    private var searchJob: Job? = null

    private var cacheChangedListener: ListenableSearchCache.OnCacheChangedListener? = null
    /**
     * SupervisorJob keeps one failed or cancelled notification job from cancelling the whole
     * scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
    private val offlineSearchCallback = EventCallback { event ->
        onOfflineSearchEvent(event)
    }

    override fun setListener(listener: ListenableSearchCache.OnCacheChangedListener) {
        cacheChangedListener = listener
        MSInterop.callbacks.add(offlineSearchCallback)
    }

    override fun close() {
        cacheChangedListener = null
        MSInterop.callbacks.remove(offlineSearchCallback)
        // After this, a pending notification is stopped and any later launch in
        // onOfflineSearchEvent starts already cancelled.
        coroutineContext.cancel()
    }

    override suspend fun refresh() {
        OfflineCache.onlineResultInteractor.clearCache()
    }

    override suspend fun save(key: MailCache.MailCacheKey, result: List<SearchResult.MailLetter>) {
        OfflineCache.onlineResultInteractor.cacheResults(key.query, result)
        delegate.saveResults(key, result)
    }

    override suspend fun load(key: MailCache.MailCacheKey): List<SearchResult.MailLetter>? {
        val conditionsData = key.mailFilters?.let { delegate.loadConditions(it) }

        val request = Request(
            query = key.query,
            max_docs = key.pagingData.run { count + currentCount },
            numerics = conditionsData?.numericConditions?.toTypedArray() ?: emptyArray(),
            categories = conditionsData?.categoricalConditions?.toTypedArray() ?: emptyArray(),
            order_by = key.orderBy
        )
        // If retries keep failing for 5000 ms, withTimeout throws TimeoutCancellationException out
        // of load.
        val docs = withTimeout(SEARCH_TIMEOUT) {
            val response: Response
            val time = measureTimeMillis {
                response = searchWithRetry(request)
            }
            Log.i(TAG, "Searching took $time millis")
            response
        }.takeIf { it.docs.isNotEmpty() }?.docs?.filter { it.entity == OfflineCache.mailEntityName }
            ?: return null
        return delegate.mapDocsToLetters(docs)
    }

    private fun onOfflineSearchEvent(eventData: EventData) {
        // Cancelling the pending job and waiting 10 ms collapses a burst of events into one
        // notification: events at 0, 4 and 8 ms give a single onCacheChanged call at about 18 ms.
        searchJob?.cancel()
        searchJob = launch {
            delay(10)
            cacheChangedListener?.onCacheChanged()
        }
    }

    // Retries until the query succeeds; the caller bounds this with a timeout.
    private suspend fun searchWithRetry(request: Request): Response = try {
        MSInterop.query(request)
    } catch (e: Throwable) {
        Log.e(TAG, "Error performing offline search, retrying after delay", e)
        delay(SEARCH_RETRY_DELAY)
        searchWithRetry(request)
    }

    override suspend fun invalidate() {
        delegate.clearCache()
    }
}
