package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.AppSizeBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.buildsize.AppSizeMetric

/**
 * Генератор сообщений для метрики размера приложения | create message for metric with app size
 * @param[paramsFiller] - функция для добавления доп параметров | the function adds additional parameters
 * @param[appSizeBucketizer] - DataBucketizer для размера приложения | DataBucketize for app size
 */
internal class AppSizeEventsCreator(
    private val paramsFiller: (MutableMap<String, String>, AppSizeMetric) -> Unit = { _, _ -> },
    private val appSizeBucketizer: DataBucketizer<Long> = AppSizeBucketizer
) : MetricEventsCreator() {

    // Unlike the data size creator, a missing AppSizeMetric is tolerated and gives an empty list.
    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val metricParams = sessionInfo
            .metrics
            .filterIsInstance<AppSizeMetric>()
            .firstOrNull()
            ?.let {
                // Filler output is written first; SIZE_KB and SIZE_CATEGORY overwrite any
                // same-named keys it set.
                val paramsMap = mutableMapOf<String, String>()
                //add filled params
                paramsFiller.invoke(paramsMap, it)
                //size in KB
                paramsMap[SIZE_KB] = "${it.appSize / KB_MODULE}"
                //size category
                paramsMap[SIZE_CATEGORY] = appSizeBucketizer.toBucket(it.appSize)
                MetricParams(it, paramsMap)
            }
        return if (metricParams != null) {
            listOf(
                Event(EVENT_NAME, metricParams.value)
            )
        } else {
            emptyList()
        }
    }

    companion object {
        private const val EVENT_NAME = "app_metrics_app_size"

        private const val KB_MODULE = 1024L

        private const val SIZE_KB = "size_kb"
        private const val SIZE_CATEGORY = "size_category"
    }
}
