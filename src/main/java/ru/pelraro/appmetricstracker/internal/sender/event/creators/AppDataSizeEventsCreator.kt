/*
 * Builds one data-size event from the first AppDataSizeMetric of a session, turning each directory
 * entry into two parameters through makeSizeInfo. The filler's parameters go in first and the
 * per-directory pairs are added after them, so on a name clash the directory value wins. The
 * session must hold such a metric, because firstOrNull()!! throws NullPointerException when none
 * is present.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.DataSizeBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMetric

/**
 * Генератор сообщения для метрики | create messages for metrics
 * @param[appDataSizeBucketizer] - DataBucketize для размера директорий в директории приложении | DataBucketize for dir size in app dir
 * @param[paramsFiller] - функция для добавления доп параметров | the function adds additional parameters
 */
internal class AppDataSizeEventsCreator(
    private val appDataSizeBucketizer: DataBucketizer<Long> = DataSizeBucketizer,
    private val paramsFiller: (MutableMap<String, String>, AppDataSizeMetric) -> Unit = { _, _ -> }
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val appDataSizeMetricStringMetricParams = sessionInfo
            .metrics
            .filterIsInstance<AppDataSizeMetric>()
            .firstOrNull()!!
            .let { metric ->
                val paramsMap = mutableMapOf<String, String>()
                //add filled params
                paramsFiller.invoke(paramsMap, metric)

                //directory info
                val appDataSizesParams = metric.appDataSizes
                    .map { dir2sizeStr ->
                        makeSizeInfo(dir2sizeStr.key, dir2sizeStr.value)
                    }.flatten()
                // Adding the pair list puts each pair into the map in order. A later pair whose
                // key already exists replaces the earlier value.
                paramsMap += appDataSizesParams
                //result
                MetricParams(metric, paramsMap)
            }
        // The result is always a single-element list.
        return listOf(
            Event(EVENT_NAME, appDataSizeMetricStringMetricParams.value)
        )
    }

    // For one directory, returns a size key and a category key, both prefixed with the directory
    // name. For example, "cache" with 5000 bytes gives cache_size_kb = "4", and
    // cache_size_category comes from the bucketizer applied to the raw byte count.
    private fun makeSizeInfo(dirName: String, dataSie: Long): List<Pair<String, String>> {
        val paramsMap = mutableListOf<Pair<String, String>>()
        // Integer division truncates, so any size under 1024 bytes is reported as 0 KB.
        paramsMap += "${dirName}_$SIZE_KB" to "${dataSie / KB_MODULE}"
        paramsMap += "${dirName}_$SIZE_CATEGORY" to appDataSizeBucketizer.toBucket(dataSie)
        return paramsMap
    }

    companion object {
        private const val EVENT_NAME = "app_metrics_app_data_sizes"

        private const val KB_MODULE = 1024L

        private const val SIZE_KB = "size_kb"
        private const val SIZE_CATEGORY = "size_category"
    }
}
