/*
 * Connects the session monitor to the tracker's screen state listener. On construction it
 * registers a created-activity callback and a started-activity callback. The created-activity
 * callback measures the time from the application init end mark to the first activity creation and
 * sets the cold or warm state from it. It then either unregisters once a non-splash activity is
 * recorded, or installs a created-activity callback that waits for one. The started-activity
 * callback counts every activity start.
 */
package ru.pelraro.analytics.monitor

import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.TimeTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor

class SessionMonitor(metricsTracker: AppMetricsTracker) : BaseSessionMonitor(), AppMonitor {

    init {
        listenSessionState(metricsTracker)
        listenEnteredActivities(metricsTracker)
    }

    private fun listenEnteredActivities(metricsTracker: AppMetricsTracker) {
        with(metricsTracker) {
            screenStateListener.setOnActivityStartedCallback { activity ->
                addEnteredActivity(activity.javaClass)
            }
        }
    }

    private fun listenFirstEnteredActivity(metricsTracker: AppMetricsTracker) {
        with(metricsTracker) {
            screenStateListener.apply {
                setOnActivityCreatedCallback { activity, _ ->
                    if (updateFirstEnteredActivity(activity.javaClass)) {
                        unregister()
                    }
                }
            }
        }
    }

    private fun listenSessionState(metricsTracker: AppMetricsTracker) {
        with(metricsTracker) {
            screenStateListener.apply {
                // Measures from application init end to the first activity creation, then
                // hands over to first entered activity tracking so later activities cannot
                // change the state.
                setOnActivityCreatedCallback { activity, _ ->
                    TimeTracker.markStartTime("first_activity_create")
                    // Example: if the init end mark was stored at 1000 ms and the activity is
                    // created at 3500 ms, the result is 2500 and the state becomes WARM.
                    val spentTimeToForeground =
                        TimeTracker.measureElapsed(
                            "first_activity_create",
                            TimeTracker.getStartTime("mail_application_init_end"),
                            false
                        )
                    updateInitState(spentTimeToForeground)
                    if (updateFirstEnteredActivity(activity.javaClass)) {
                        unregister()
                    } else {
                        // Reached when the first created activity is the splash screen. The
                        // replacement callback records the next non-splash activity without
                        // measuring the state again.
                        listenFirstEnteredActivity(metricsTracker)
                    }
                }
            }
        }
    }
}
