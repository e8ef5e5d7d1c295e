/*
 * A debug-level logcat sink that writes each metric as "key >> map" under the given tag.
 */
package ru.pelraro.appmetricstracker.api.sender

import android.util.Log

class DefaultMetricsSenderLogger(
    private var tag: String
) : MetricsSenderLogger {

    override fun logMetric(metricKey: String, data: Map<String, String>) {
        Log.d(tag, "$metricKey >> $data")
    }
}
