/*
 * Metric updater that replaces a traffic metric's error with an app error carrying the given
 * reason.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

internal class TaggedTrafficMonitorOnAppErrorClosure(private val reason: String) : (TaggedTrafficMetric) -> TaggedTrafficMetric {
    override fun invoke(metric: TaggedTrafficMetric) : TaggedTrafficMetric{
        return metric.copy(error = RequestError.App(reason))
    }
}
