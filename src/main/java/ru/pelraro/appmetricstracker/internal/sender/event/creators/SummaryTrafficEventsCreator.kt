/*
 * Emits one total-traffic event from the first SummaryTrafficMetric in the session, or an empty
 * list if there is none; later ones are ignored. Parameters come from paramsFiller first, then
 * from fixed keys that replace any clashes.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.SummaryTrafficSizeBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.traffic.summary.SummaryTrafficMetric

class SummaryTrafficEventsCreator(
    private val paramsFiller: MutableMap<String, String>.(SummaryTrafficMetric) -> Unit = {},
    private val networkTrafficBucketizer: DataBucketizer<Long> = SummaryTrafficSizeBucketizer,
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val params = sessionInfo.metrics
            .filterIsInstance<SummaryTrafficMetric>()
            .firstOrNull()?.let { metric ->
                val params = mutableMapOf<String, String>().apply {
                    paramsFiller(this, metric)
                    // Integer division truncates to whole kilobytes: 1500 bytes gives "1", and
                    // anything under 1024 gives "0".
                    put("rx_kb", (metric.rxBytes / 1024).toString())
                    put("tx_kb", (metric.txBytes / 1024).toString())
                    // Categories are computed from the raw byte counts, not from the truncated
                    // kilobyte values above.
                    put("rx_category", networkTrafficBucketizer.toBucket(metric.rxBytes))
                    put("tx_category", networkTrafficBucketizer.toBucket(metric.txBytes))
                }
                MetricParams(metric, params)
            } ?: return emptyList()

        return listOf(
            Event(
                name = EVENT_KEY,
                params = params.value
            )
        )
    }

    private companion object{
        private const val EVENT_KEY = "app_metrics_traffic_total_system"
    }
}
