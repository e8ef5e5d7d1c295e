/*
 * Tracks whether a session crashed: it reports a non-crashed SessionCrashMetric, then installs
 * itself as the default uncaught-exception handler, and on an uncaught exception reports a crashed
 * metric before passing the error to the handler it replaced.
 */
package ru.pelraro.appmetricstracker.monitors.session

import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor

class CrashMonitor(private val appMetricsTracker: AppMetricsTracker) : AppMonitor,
    Thread.UncaughtExceptionHandler {
    /**
     * This is read when the monitor is built, before the init block hands this monitor in as the
     * default, so it holds the earlier handler and not this one.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    init {
        // Report a crash-free session, then take over as the default handler
        appMetricsTracker.appStateListener.execute {
            appMetricsTracker.trackMetricNow(SessionCrashMetric(false))
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        reportCrash()
        // This is null when no default handler existed before; then the crash is only reported
        // here and nothing more happens.
        previousHandler?.uncaughtException(thread, error)
    }

    private fun reportCrash() {
        appMetricsTracker.trackMetricNow(SessionCrashMetric(true))
    }
}
