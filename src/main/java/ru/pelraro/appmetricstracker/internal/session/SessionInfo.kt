/*
 * Holds a session's metrics as a read-only list and offers an Editor that collects metrics keyed
 * by id.
 */
package ru.pelraro.appmetricstracker.internal.session

import ru.pelraro.appmetricstracker.api.AppMetric

public open class SessionInfo(metrics: List<AppMetric> = emptyList()) {

    private val storedMetrics: List<AppMetric> = metrics

    /**
     * toList builds a new list on each read, so callers cannot reach the stored list.
     */
    public val metrics: List<AppMetric> get() = storedMetrics.toList()

    public class Editor {
        private val metricsById = mutableMapOf<Long, AppMetric>()

        // With isSingleton, the first stored metric of the same runtime class is removed first, so
        // only the newest instance of that class stays, under the new id.
        public fun putMetric(metricId: Long, appMetric: AppMetric, isSingleton: Boolean = false) {
            if (isSingleton) {
                val withEqClass = metricsById.entries.firstOrNull { (_, v) -> v::class == appMetric::class }
                if (withEqClass != null) {
                    metricsById.remove(withEqClass.key)
                }
            }
            metricsById[metricId] = appMetric
        }
    }
}
