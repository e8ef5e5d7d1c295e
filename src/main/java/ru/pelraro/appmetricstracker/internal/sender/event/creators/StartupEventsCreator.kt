/*
 * Emits at most one startup-time event per session, built from the first StartupMetric only; later
 * ones are ignored, and a session with none yields an empty list. The caller's paramsFiller runs
 * before the fixed keys, which replace any clashing entries.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.StartupBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.startup.StartupMetric

class StartupEventsCreator(
    private val paramsFiller: MutableMap<String, String>.(StartupMetric) -> Unit = {},
    private val startupBucketizer: DataBucketizer<Long> = StartupBucketizer,
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val metric = sessionInfo.metrics
            .filterIsInstance<StartupMetric>()
            .firstOrNull() ?: return emptyList()

        val params = mutableMapOf<String, String>().apply {
            paramsFiller(this, metric)
            put("time_ms", metric.startUpTime.toString())
            // The bucketizer gets the same millisecond value that time_ms records.
            put("time_category", startupBucketizer.toBucket(metric.startUpTime))
            put("data_source", metric.dataSource.sourceName)
            put("page", metric.page)
        }

        // The name reads data_source and page back out of the map, so source a and page home give
        // app_metrics_duration_measure_startup_time_a_home.
        return params
            .let { MetricParams(metric, it) }
            .value
            ?.run {
                listOf(
                    Event(
                        name = "$EVENT_KEY_PREFIX${this["data_source"]}_${this["page"]}",
                        params = this
                    )
                )
            } ?: emptyList()
    }

    private companion object {
        private const val EVENT_KEY_PREFIX = "app_metrics_duration_measure_startup_time_"
    }
}
