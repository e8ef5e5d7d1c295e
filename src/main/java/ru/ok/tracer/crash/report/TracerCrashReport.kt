package ru.ok.tracer.crash.report

import ru.ok.tracer.utils.Logger

/**
 * Collects what goes into crash reports: log lines, non-fatal errors and custom keys. Nothing is
 * sent from this build; the entries go to the log.
 */
object TracerCrashReport {

    private val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Adds a log line to the next report.
     */
    @JvmStatic
    fun f(message: String) {
        Logger.w(message)
    }

    /**
     * Records a non-fatal error.
     */
    @JvmStatic
    fun h(throwable: Throwable) {
        Logger.e("Non-fatal", throwable)
    }

    /**
     * Sets a custom key of the reports.
     */
    @JvmStatic
    fun i(key: String, value: String) {
        keys[key] = value
    }
}
