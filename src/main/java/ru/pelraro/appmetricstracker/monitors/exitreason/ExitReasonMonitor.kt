/*
 * Builds an exit-reason metric from the latest recorded process exit. It returns null when the API
 * level is too low or no record maps.
 */
package ru.pelraro.appmetricstracker.monitors.exitreason

import ru.pelraro.appmetricstracker.internal.utils.isAtLeastR
import ru.pelraro.appmetricstracker.monitors.AppMonitor

internal class ExitReasonMonitor(
    private val exitReasonProvider: ExitReasonProvider
) : AppMonitor {

    fun getExitReasonMetric(): ExitReasonMetric? {
        // The platform exit history exists only from API 30.
        if (!isAtLeastR) return null

        val exitInfo = exitReasonProvider
            .getHistoricalExitReasons()
            .firstOrNull()
            ?: return null
        // A reason code missing from the enum yields no metric rather than a default value.
        val exitReason = ExitReason.fromCode(exitInfo.reason)
            ?: return null
        return ExitReasonMetric(exitReason)
    }
}
