/*
 * Declares the tracker's contract: monitors are fetched and added by type, metric types are
 * registered with a serializer and a singleton flag, and metrics are submitted through trackMetric
 * or trackMetricNow, alongside app and screen state listeners and the tracker scope.
 */
package ru.pelraro.appmetricstracker.api

import kotlin.reflect.KClass

import ru.pelraro.appmetricstracker.internal.appstate.AppStateListenerAdapter
import ru.pelraro.appmetricstracker.internal.appstate.ScreenStateListenerAdapter
import ru.pelraro.appmetricstracker.internal.async.AppTrackerScope
import ru.pelraro.appmetricstracker.monitors.AppMonitor

interface AppMetricsTracker {

    fun init()

    fun <T : AppMonitor> getMonitor(type: KClass<T>): T

    fun <T : AppMonitor> addMonitor(monitor: T)

    fun <T : AppMetric> registerMetric(
        type: KClass<T>,
        serializer: AppMetricSerializer<T>,
        isSingleton: Boolean = true
    )

    val appStateListener: AppStateListenerAdapter

    val screenStateListener: ScreenStateListenerAdapter

    /*
    * Function for get tracker scope.
    * */
    val trackerScope: AppTrackerScope

    fun trackMetric(metric: AppMetric)

    fun trackMetricNow(metric: AppMetric)

}
