/*
 * Packages an update of one stored metric as a suspend function object. Invoking it passes
 * metricId and metric to the tracker's session store and ignores the scope argument.
 */
package ru.pelraro.appmetricstracker.internal

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.appmetricstracker.api.AppMetric

internal class AppMetricsTrackerInternalUpdateSingleMetricClosure(
    private val tracker: AppMetricsTrackerInternal,
    private val metricId: Long,
    private val metric: AppMetric
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.sessionStore.updateSingleMetric(metricId, metric)
    }
}
