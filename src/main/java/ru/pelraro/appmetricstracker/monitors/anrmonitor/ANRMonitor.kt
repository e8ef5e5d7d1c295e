/*
 * Connects an ANR watchdog to the metrics tracker. The constructor registers an app-init callback,
 * and that callback starts an ANRWatchDog with the configured timeout. Each ANR the watchdog
 * reports is sent right away as an AnrMetric carrying the reported duration.
 */
package ru.pelraro.appmetricstracker.monitors.anrmonitor

import android.util.Log
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor

class ANRMonitor(
    appMetricsTracker: AppMetricsTracker,
    private val config: AnrConfig
) : AppMonitor {
    private val metricsTracker = appMetricsTracker

    init {
        // Nothing is watched during construction; monitoring starts only when the tracker runs
        // this callback.
        metricsTracker.appStateListener.addInitCallback(::onAppInit)
    }

    private fun onAppInit() {
        ANRWatchDog(config.timeoutMs.toInt())
            .setANRListener(::sendAnrReport)
            .setInterruptionListener { Log.e("ANR", "Watchdog interrupted") }
            .start()
    }

    private fun sendAnrReport(anrError: ANRError) {
        // The metric is sent right away rather than queued.
        metricsTracker.trackMetricNow(AnrMetric(anrError.duration))
    }
}
