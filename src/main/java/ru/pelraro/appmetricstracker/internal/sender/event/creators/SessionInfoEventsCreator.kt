/*
 * Builds one summary event per session by joining two parameter maps: the termination reason and
 * whether the main thread hung. The returned list always holds exactly one event, even when the
 * session has no metrics; in that case its map carries only main_thread_hang. When isAtLeastR is
 * true, the termination branch reads the first ExitReasonMetric; otherwise it infers the reason
 * from the first SessionCrashMetric.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.internal.utils.isAtLeastR
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReason
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonMetric
import ru.pelraro.appmetricstracker.monitors.session.SessionCrashMetric

/**
 * Генератор общих параметров сессии | generates general session parameters
 */
internal class SessionInfoEventsCreator(
    private val exitReasonParamsFiller: (MutableMap<String, String>, ExitReasonMetric) -> Unit = { _, _ -> },
    private val crashParamsFiller: (MutableMap<String, String>, SessionCrashMetric) -> Unit = { _, _ -> }
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val terminationParams = buildTerminationParams(sessionInfo)
        val mainThreadHangParam = buildMainThreadHangParams(sessionInfo)

        // Map plus map keeps the right-hand entry on duplicate keys, so a filler that writes
        // main_thread_hang is overridden by the hang flag.
        val sessionParams = terminationParams + mainThreadHangParam
        return listOf(Event(EVENT_NAME, sessionParams))
    }

    /**
     * Parameters with the reason for session termination
     */
    private fun buildTerminationParams(sessionInfo: SessionInfo): Map<String, String> {
        return if (isAtLeastR) {
            val exitReasonMetric = sessionInfo
                .metrics
                .filterIsInstance<ExitReasonMetric>()
                .firstOrNull()

            if (exitReasonMetric != null) {
                mutableMapOf<String, String>().apply {
                    // The reason is put before the filler runs, so the filler is able to replace
                    // termination_reason.
                    put(TERMINATION_REASON_PARAM, exitReasonMetric.reason.name)
                    exitReasonParamsFiller.invoke(this, exitReasonMetric)
                }
            } else {
                // A missing metric produces no termination_reason key at all, rather than a
                // default value.
                emptyMap()
            }
        } else {
            // without exit reasons the termination reason is derived from the crash metric
            val crashMetric = sessionInfo
                .metrics
                .filterIsInstance<SessionCrashMetric>()
                .firstOrNull()

            if (crashMetric != null) {
                // There are only two outcomes here. A crashed session maps to REASON_CRASH and any
                // other session maps to REASON_USER_REQUESTED, with the enum constant's name used
                // as the value.
                val terminationReason = if (crashMetric.isCrashed()) {
                    ExitReason.REASON_CRASH
                } else {
                    ExitReason.REASON_USER_REQUESTED
                }
                mutableMapOf<String, String>().apply {
                    put(TERMINATION_REASON_PARAM, terminationReason.name)
                    // The filler runs after the reason is stored, so its keys win on a clash, as
                    // in the branch above.
                    crashParamsFiller.invoke(this, crashMetric)
                }
            } else {
                emptyMap()
            }

        }
    }

    private fun buildMainThreadHangParams(sessionInfo: SessionInfo): Map<String, String> {
        // Only presence matters: one ANR or ten both give "true", and none gives "false".
        val mainThreadHang = sessionInfo
            .metrics
            .filterIsInstance<AnrMetric>()
            .firstOrNull() != null

        return buildMap {
            put(MAIN_THREAD_HANG, mainThreadHang.toString())
        }
    }

    companion object {
        internal const val EVENT_NAME = "app_metrics_session"
        internal const val TERMINATION_REASON_PARAM = "termination_reason"
        internal const val MAIN_THREAD_HANG = "main_thread_hang"
    }
}
