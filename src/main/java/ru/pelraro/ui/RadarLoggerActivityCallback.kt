/*
 * Calls flush on the RadarEventLogger each time any activity stops.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.util.analytics.logger.radar.RadarEventLogger

class RadarLoggerActivityCallback(private val logger: RadarEventLogger) : DefaultActivityLifecycleCallback {

    override fun onActivityStopped(activity: Activity) = logger.flush()

}
