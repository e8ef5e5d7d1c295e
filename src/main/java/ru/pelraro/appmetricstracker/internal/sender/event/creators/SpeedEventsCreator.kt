/*
 * Turns each SpeedMetric of a session into one duration event, keeping session order; a session
 * without any yields an empty list. For each metric a fresh map is filled by the caller's
 * paramsFiller, then with the tag, the raw duration and a bucket label. Each map is wrapped with
 * its metric before becoming an Event named after the tag.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import android.util.Log
import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.SpeedBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric

class SpeedEventsCreator(
    private val paramsFiller: MutableMap<String, String>.(SpeedMetric) -> Unit = {},
    private val speedBucketizers: Map<String, DataBucketizer<Long>> = emptyMap(),
    private val defaultSpeedBucketizer: DataBucketizer<Long> = SpeedBucketizer,
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        return sessionInfo.metrics
            .filterIsInstance<SpeedMetric>()
            .map { metric ->
                val params = mutableMapOf<String, String>().apply {
                    // Runs before the fixed puts, so a filler value under tag, time_ms or
                    // time_category is replaced.
                    paramsFiller(this, metric)
                    // Tags missing from speedBucketizers fall back to the default, and a warning
                    // is logged below once for each such metric.
                    val bucketizer = speedBucketizers[metric.tag] ?: defaultSpeedBucketizer
                    put("tag", metric.tag)
                    put("time_ms", metric.duration.toString())
                    put("time_category", bucketizer.toBucket(metric.duration))
                    if (!speedBucketizers.containsKey(metric.tag)) {
                        Log.w("SpeedEventsCreator", "Bucketizer for ${metric.tag} not found, using default bucketizer")
                    }
                }
                return@map MetricParams(metric, params)
            }
            .map {
                // Tag feed gives app_metrics_duration_measure_feed; repeated tags give events with
                // the same name.
                Event(
                    name = "$EVENT_KEY_PREFIX${it.metric.tag}",
                    params = it.value
                )
            }
    }

    private companion object {
        private const val EVENT_KEY_PREFIX = "app_metrics_duration_measure_"
    }
}
