/*
 * Measures app startup time. When the app-state listener reports that init has started, it marks a
 * named start time. When the first tracked activity resumes, it reads the elapsed time and reports
 * a StartupMetric at once. The callbacks are wired in init, so the monitor must be built before
 * init starts or the start mark is never set.
 */
package ru.pelraro.appmetricstracker.monitors.startup

import android.app.Activity
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.TimeTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor

class StartupMonitor(
    private val appMetricsTracker: AppMetricsTracker,
    private val config: StartupConfig
) : AppMonitor {

    init {
        appMetricsTracker.appStateListener.setOnAppInitStartCallback {
            onAppInitStart()
        }

        val listener = appMetricsTracker.screenStateListener
        listener.setOnActivityResumedCallback { activity ->
            if (isTrackedActivity(activity)) {
                // Unregistering before reporting stops later resumes from producing a second
                // startup metric.
                listener.unregister()
                val page = activity::class.java.simpleName
                reportStartup(page)
            }
        }
    }

    // An empty target list means every activity counts as a startup target
    private fun isTrackedActivity(activity: Activity): Boolean {
        return if (config.targetActivities.isNotEmpty()) {
            // The class must match exactly, so a subclass of a listed activity is not tracked.
            config.targetActivities.contains(activity::class)
        } else {
            true
        }
    }

    private fun reportStartup(pageName: String) {
        val startupTimeMs = TimeTracker.measureElapsed("app_startup", invalidateStart = false)
        appMetricsTracker.trackMetricNow(StartupMetric(
            startUpTime = startupTimeMs,
            page = pageName,
            dataSource = StartupDataSource.NETWORK,
        ))
    }

    private fun onAppInitStart() {
        TimeTracker.markStartTime("app_startup")
    }

    companion object
}
