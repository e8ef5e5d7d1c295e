/*
 * Turns each tagged-traffic metric in a session into a pair of analytics events. The first event
 * marks the request and carries only its tag. The second is named after the outcome and carries
 * the parameters from the mapper. Output follows the order of the session's metrics, and a session
 * with no tagged-traffic metrics yields an empty list.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.api.sender.MetricsDataMapper
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.sender.mappers.TaggedTrafficMapper
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.RequestError
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric

/**
 * The injected filler lets callers add extra parameters for each metric; it defaults to adding
 * nothing.
 */
internal class TaggedTrafficEventsCreator(
    private val trafficDataMapper: MetricsDataMapper<TaggedTrafficMetric> = TaggedTrafficMapper,
    private val paramsFiller: MutableMap<String, String>.(TaggedTrafficMetric) -> Unit = {},
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        return sessionInfo.metrics
            .filterIsInstance<TaggedTrafficMetric>()
            .map { metric ->
                val params = buildMap<String, String> {
                    // The filler runs first, so for any key the mapper also writes, the mapper's
                    // value wins.
                    paramsFiller(this, metric)
                    putAll(trafficDataMapper.mapToParams(metric))
                }
                MetricParams(metric, params.toMutableMap())
            }
            .map { params ->
                val responseEventName = when (params.metric.error) {
                    is RequestError.Timeout -> ERROR_TIMEOUT_EVENT
                    is RequestError.Network -> ERROR_NETWORK_EVENT
                    is RequestError.Parse -> ERROR_PARSE_EVENT
                    is RequestError.App -> ERROR_APP_EVENT
                    null -> SUCCESS_EVENT
                }
                // Each request is reported as a start event followed by its outcome event
                listOf(
                    Event(REQUEST_EVENT, mapOf("tag" to params.metric.tag)),
                    Event(responseEventName, params.value),
                )
            }
            .flatten()
    }

    private companion object {
        const val ERROR_TIMEOUT_EVENT = "app_metrics_network_request_error_timeout"
        const val ERROR_NETWORK_EVENT = "app_metrics_network_request_error_network"
        const val ERROR_PARSE_EVENT = "app_metrics_network_response_error_parse"
        const val ERROR_APP_EVENT = "app_metrics_network_response_error_app"
        const val SUCCESS_EVENT = "app_metrics_network_response"
        const val REQUEST_EVENT = "app_metrics_network_request"
    }
}
