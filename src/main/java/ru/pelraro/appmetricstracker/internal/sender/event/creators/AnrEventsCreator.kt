/*
 * Turns every AnrMetric in a session into its own main-thread-hang event, so a session with three
 * hangs yields three events and a session with none yields an empty list. Each event's map starts
 * with whatever paramsFiller adds, then receives the raw duration and the bucket chosen for it by
 * the bucketizer.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.AnrDurationBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric

/**
 * Генератор сообщения для каждой метрики из ANR | ANR msg
 * @param[bucketizer] - DataBucketize для длительности ANR | DataBucketize for ANR duration
 * @param[paramsFiller] - для добавления доп параметров
 */
internal class AnrEventsCreator(
    private val bucketizer: DataBucketizer<Long> = AnrDurationBucketizer,
    private val paramsFiller: (MutableMap<String, String>, AnrMetric) -> Unit = { _, _ -> }
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val anrMetricParams = sessionInfo
            .metrics
            .filterIsInstance<AnrMetric>()
            .map {
                // A fresh map per metric keeps the parameters of one hang out of another hang's
                // event.
                val paramsMap = mutableMapOf<String, String>()
                //add filled params
                paramsFiller.invoke(paramsMap, it)

                //duration ms
                paramsMap[TIME_MS] = it.anrDuration.toString()
                //duration category
                paramsMap[TIME_CATEGORY] = bucketizer.toBucket(it.anrDuration)

                MetricParams(it, paramsMap)
            }
        // Only the map of each MetricParams reaches the Event; the metric itself is dropped here.
        return anrMetricParams.map {
            Event(EVENT_NAME, it.value)
        }
    }

    companion object {
        private const val EVENT_NAME = "app_metrics_main_thread_hang"

        private const val TIME_MS = "time_ms"
        private const val TIME_CATEGORY = "time_category"
    }
}
