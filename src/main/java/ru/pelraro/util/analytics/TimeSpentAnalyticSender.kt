/*
 * Reports application and page time-spent sessions to the app analytics. Every millisecond
 * duration is converted to whole seconds. Each event is tagged "portal" or "mail" depending on
 * whether the PortalManager found through Locator reports a loaded portal at send time. Timestamps
 * and counts pass through unchanged.
 */
package ru.pelraro.util.analytics

import android.content.Context
import java.util.concurrent.TimeUnit
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.PortalManager
import ru.pelraro.timespent.analytic.AnalyticSender
import ru.pelraro.utils.Locator

class TimeSpentAnalyticSender(private val context: Context) : AnalyticSender {
    /**
     * Resolved once from the given context at construction and reused for both kinds of session.
     */
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)

    override fun sendApplicationSession(
        startTimestamp: Long,
        physicalDurationInMillis: Long,
        logicalDurationInMillis: Long,
        launchTimeoutInMillis: Long,
        sessionsCount: Int,
        sessionSavedByTimer: Boolean
    ) {
        // Physical, logical and launch-timeout durations are converted, but startTimestamp is not,
        // so it keeps the unit the caller used.
        analytics.sendApplicationTimeSpent(
            startTimestamp, physicalDurationInMillis.millisToSeconds(),
            logicalDurationInMillis.millisToSeconds(), launchTimeoutInMillis.millisToSeconds(),
            sessionsCount, getModeName(Locator.from(context).locate(PortalManager::class.java).isPortalLoaded),
            sessionSavedByTimer
        )
    }

    override fun sendPageSession(
        pageName: String,
        applicationStartTimestamp: Long,
        startTimestamp: Long,
        logicalDurationInMillis: Long,
        launchTimeoutInMillis: Long,
        sessionsCount: Int,
        sessionSavedByTimer: Boolean
    ) {
        // Unlike the application session, no physical duration is sent here; only logical and
        // timeout durations are converted.
        analytics.sendScopeTimeSpent(
            pageName, applicationStartTimestamp, startTimestamp, logicalDurationInMillis.millisToSeconds(),
            launchTimeoutInMillis.millisToSeconds(), sessionsCount,
            getModeName(Locator.from(context).locate(PortalManager::class.java).isPortalLoaded),
            sessionSavedByTimer
        )
    }

    /**
     * Truncates toward zero rather than rounding: 1999 ms becomes 1 s and 999 ms becomes 0.
     */
    private fun Long.millisToSeconds(): Long {
        return TimeUnit.MILLISECONDS.toSeconds(this)
    }

    private fun getModeName(isPortalMode: Boolean): String {
        return if (isPortalMode) ANALYTIC_MODE_PORTAL else ANALYTIC_MODE_MAIL
    }

    companion object {
        private const val ANALYTIC_MODE_MAIL = "mail"
        private const val ANALYTIC_MODE_PORTAL = "portal"
    }

}
