/*
 * Receives each event name with its params when events are logged instead of sent.
 */
package ru.pelraro.appmetricstracker.api.sender

interface MetricsSenderLogger {
    fun logMetric(
        metricKey: String,
        data: Map<String, String>
    )
}
