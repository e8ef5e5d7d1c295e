/*
 * Intercepts each OkHttp request and reports one traffic metric per tagged request. The tag comes
 * from a `TrafficTag` request tag or from the annotation on the Retrofit service method. Untagged
 * requests may be logged, then either rejected or passed on without measurement. A tagged request
 * is timed, and its response body is stored under the request id for later parsing-error tracking.
 * Its size, status and duration are then reported through the monitor. Socket timeouts are
 * reported as timeout errors and then rethrown.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged.okhttp

import android.util.Log
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import ru.pelraro.appmetricstracker.internal.Clock
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.RequestError
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.RequestId
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedRequestsStore
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMonitor
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TrafficTag

class TaggedTrafficInterceptor(
    private val appId: String,
    private val monitor: TaggedTrafficMonitor,
    private val requestsStore: TaggedRequestsStore,
    private val clock: Clock = Clock(),
    private val failRequestIfNotTagged: Boolean,
    private val logRequestIfNotTagged: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // A request without a `RequestId` tag gets a fresh random id, which is used only for this
        // interception.
        val requestId = request.tag(RequestId::class.java) ?: monitor.createRequestId()

        // The `run` block either throws or returns from `intercept` itself, so `missedTag` is
        // always the formatted tag when execution continues.
        val missedTag = findTrafficTag(request)?.let { formatTag(it) } ?: run {
            if (logRequestIfNotTagged) {
                Log.d("TaggedTraffic", "Request has not tag. URL: ${request.url}")
            }

            if (failRequestIfNotTagged) {
                throw RequestHasNotTagException(request.url.toString())
            } else {
                return chain.proceed(request)
            }
        }

        val startedAt = clock.uptimeMillis()

        return try {
            chain.proceed(request).also { response ->
                val requestDuration = elapsedSeconds(startedAt)
                val responseBody = response.body
                requestsStore.putResponseBody(requestId, responseBody)

                // Any non-2xx response counts as a network error, and its status code is still
                // recorded.
                val error = if (response.isSuccessful) null else RequestError.Network()

                reportMetric(
                    requestId.id,
                    missedTag,
                    error,
                    request,
                    response,
                    requestDuration
                )
            }
        } catch (unknownHostException: SocketTimeoutException) {
            val requestDuration = elapsedSeconds(startedAt)

            reportMetric(
                requestId.id,
                missedTag,
                RequestError.Timeout(),
                request,
                null,
                requestDuration
            )

            throw unknownHostException
        }
    }

    private fun elapsedSeconds(startTime: Long): Long {
        // The result is in milliseconds, so sub-second calls keep their duration.
        return clock.uptimeMillis() - startTime
    }

    private fun formatTag(tag: TrafficTag): String =
        if (tag.group == "") {
            tag.name
        } else {
            tag.group + "__" + tag.name
        }

    private fun findTrafficTag(request: Request): TrafficTag? {
        // An explicit `TrafficTag` request tag takes precedence over the annotation on the invoked
        // Retrofit method.
        return request.tag(TrafficTag::class.java)
            ?: request.tag(Invocation::class.java)?.method()?.getAnnotation(TrafficTag::class.java)
    }

    private fun reportMetric(
        requestId: String,
        tag: String,
        error: RequestError?,
        request: Request,
        response: Response?,
        durationSeconds: Long
    ) {
        // Size is the body length plus header bytes, and a missing body counts as 0. For example,
        // a 120-byte body with 300 header bytes gives 420.
        val requestSize = (request.body?.contentLength() ?: 0L) + request.headers.byteCount()
        val responseSize = (response?.body?.contentLength() ?: 0L) + (response?.headers?.byteCount() ?: 0L)

        val path = request.url.pathSegments.let { segments ->
            if (segments.first().isEmpty()) {
                "/"
            } else {
                segments.joinToString(separator = "/")
            }
        }

        val metric = TaggedTrafficMetric(
            appId = appId,
            requestId = requestId,
            tag = tag,
            path = path,
            error = error,
            responseCode = response?.code ?: -1,
            durationMs = durationSeconds,
            requestSize = requestSize,
            responseSize = responseSize
        )
        monitor.recordMetric(metric)
    }

    companion object
}
