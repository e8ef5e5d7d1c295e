/*
 * Creates interceptors for tagged HTTP traffic, generates request ids, and writes or updates
 * `TaggedTrafficMetric` entries. Every interceptor from `createInterceptor` shares this monitor's
 * single `TaggedRequestsStore` and reports back through `recordMetric`, which passes the metric
 * straight to the tracker. Later failures, such as a body that cannot be parsed, go through
 * `updateMetric`. It finds the already stored metric by request id on the tracker's scope and
 * replaces it with a modified copy.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.internal.session.SessionStore
import ru.pelraro.appmetricstracker.monitors.AppMonitor
import ru.pelraro.appmetricstracker.monitors.startup.TaggedTrafficConfig
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.okhttp.TaggedTrafficInterceptor

class TaggedTrafficMonitor(
    private val appMetricsTracker: AppMetricsTracker,
    private val sessionStore: SessionStore,
    private val config: TaggedTrafficConfig
) : AppMonitor {

    /**
     * One store for the whole monitor, so response bodies registered by any interceptor can be
     * found by the converters that share it.
     */
    private val requestsStore = TaggedRequestsStore(this)

    /**
     * The flags default to the configured values and can be overridden for each interceptor, for
     * example per app id.
     */
    fun createInterceptor(
        appId: String,
        failRequestIfNotTagged: Boolean = config.failRequestIfNotTagged,
        logRequestIfNotTagged: Boolean = config.logRequestIfNotTagged,
    ): TaggedTrafficInterceptor {
        return TaggedTrafficInterceptor(
            appId,
            this,
            requestsStore,
            failRequestIfNotTagged = failRequestIfNotTagged,
            logRequestIfNotTagged = logRequestIfNotTagged,
        )
    }

    fun createRequestId(): RequestId {
        // Each of the five characters is drawn on its own from the 62-character alphabet below,
        // giving ids like "aZ3k9".
        fun createIdEntity() = List(5) { requestIdChars.random() }.joinToString("")
        return RequestId(createIdEntity())
    }

    /**
     * Interceptors can run on several OkHttp threads at once, so reporting is serialized here.
     */
    @Synchronized
    fun recordMetric(metric: TaggedTrafficMetric) {
        appMetricsTracker.trackMetricNow(metric)
    }

    fun onParsingError(requestId: RequestId, reason: RequestError.Parse.Reason): Job = updateMetric(requestId) {
        it.copy(error = RequestError.Parse(reason))
    }

    /**
     * The lookup and update run asynchronously on the tracker scope. The returned Job lets callers
     * wait for them. If no stored metric has this request id, the coroutine ends and nothing
     * changes.
     */
    private fun updateMetric(
        requestId: RequestId,
        updater: (TaggedTrafficMetric) -> TaggedTrafficMetric
    ): Job {
        return appMetricsTracker.trackerScope.launch {
            val (recordId, metric) = sessionStore.findSingleMetric(TaggedTrafficMetric::class) {
                it.requestId == requestId.id
            } ?: return@launch
            sessionStore.updateSingleMetric(recordId, updater(metric))
        }
    }

    companion object {
        private val requestIdChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    }
}
