/*
 * Builds and sends startup metrics for mail opened from a push and for how fast mails appear after
 * launch, using the SessionMonitor of the given AppMetricsTracker. Each public entry checks
 * shouldTrack, reads the account transport type and the session init state, and passes a metric
 * object to trackMetricNow. Elapsed times are measured from TimeTracker start marks chosen by
 * whether the session started cold or warm. With no current activity the launch counts as
 * background, and -1 is sent instead of a time.
 */
package ru.pelraro.util.analytics

import android.app.Activity

import java.util.Locale

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import ru.pelraro.analytics.metric.MailFromPushMetric
import ru.pelraro.analytics.metric.MailsFromStartSpeedMetric
import ru.pelraro.analytics.monitor.BaseSessionMonitor
import ru.pelraro.analytics.monitor.SessionMonitor
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.TimeTracker
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AppMetricsTracker")
object AppMetricsTrackerUtils {

    private val log = Log.getLog(this)

    /**
     * Cold starts count from the application init mark, warm ones from the read activity creation
     * mark. Example: a start mark of 1000 and an eventTime of 1850 give 850.
     */
    private fun getElapsedSinceStart(eventTime: Long, state: BaseSessionMonitor.State): Long {
        val start = when (state) {
            BaseSessionMonitor.State.COLD -> TimeTracker.getStartTime("mail_application_init_start")
            BaseSessionMonitor.State.WARM -> TimeTracker.getStartTime("read_activity_create")
        }
        return eventTime - start
    }

    /**
     * Unlike getElapsedSinceStart, the warm case measures from the first activity creation mark,
     * and the value comes from TimeTracker.measureElapsed for the given tag instead of from a
     * passed event time.
     */
    private fun getElapsedSinceTag(tag: String, state: BaseSessionMonitor.State): Long {
        return when (state) {
            BaseSessionMonitor.State.COLD -> TimeTracker.measureElapsed(
                tag, TimeTracker.getStartTime("mail_application_init_start"), false
            )
            BaseSessionMonitor.State.WARM -> TimeTracker.measureElapsed(
                tag, TimeTracker.getStartTime("first_activity_create"), false
            )
        }
    }

    /**
     * Without an activity the event is always tracked; with one, both wasFirstEnteredActivity and
     * enteredActivityOnce must be true for its class.
     */
    private fun shouldTrack(sessionMonitor: SessionMonitor, currentActivity: Activity?): Boolean {
        if (currentActivity == null) {
            return true
        } else {
            val activityClass = currentActivity::class.java
            return (sessionMonitor.wasFirstEnteredActivity(activityClass)
                    && sessionMonitor.enteredActivityOnce(activityClass))
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackMailFromPushAt(
        tag: String,
        messageContent: MailMessageContent,
        metricsTracker: AppMetricsTracker,
        dataManager: DataManager,
        currentActivity: Activity?,
        eventTime: Long = System.currentTimeMillis()
    ) {
        // Nothing is sent for an empty formatted body, since the metric carries the body length;
        // only a warning with the message id is logged.
        if (messageContent.formattedBodyHtml.isEmpty()) {
            log.w("There is no content to track for ${messageContent.id}")
            return
        }

        metricsTracker.getMonitor(SessionMonitor::class).let { sessionMonitor ->
            if (shouldTrack(sessionMonitor, currentActivity)) {
                val accountType = dataManager.mailboxContext.profile.transportType.name.lowercase(Locale.ROOT)
                val initState = sessionMonitor.initState
                // A null activity marks a background launch, whose metric gets -1 instead of an
                // elapsed time.
                val isBackgroundLaunch = currentActivity == null
                MailFromPushMetric(
                    tag,
                    if (isBackgroundLaunch) -1 else getElapsedSinceStart(eventTime, initState),
                    initState.eventName,
                    accountType,
                    messageContent.formattedBodyHtml.length,
                    messageContent.isIsFromCache
                ).let(metricsTracker::trackMetricNow)
            }
        }
    }

    /**
     * Like trackMailFromPushAt, but with the duration the caller measured itself (for example
     * from the push tap to the shown mail).
     */
    @JvmStatic
    fun reportTiming(
        tag: String,
        messageContent: MailMessageContent,
        metricsTracker: AppMetricsTracker,
        dataManager: DataManager,
        currentActivity: Activity?,
        elapsedMs: Long
    ) {
        // Same checks as trackMailFromPushAt, but the caller's duration is sent as given, also
        // when the activity is null, and no TimeTracker start mark is read.
        if (messageContent.formattedBodyHtml.isEmpty()) {
            log.w("There is no content to track for ${messageContent.id}")
            return
        }
        metricsTracker.getMonitor(SessionMonitor::class).let { sessionMonitor ->
            if (shouldTrack(sessionMonitor, currentActivity)) {
                MailFromPushMetric(
                    tag,
                    elapsedMs,
                    sessionMonitor.initState.eventName,
                    dataManager.mailboxContext.profile.transportType.name.lowercase(Locale.ROOT),
                    messageContent.formattedBodyHtml.length,
                    messageContent.isIsFromCache
                ).let(metricsTracker::trackMetricNow)
            }
        }
    }

    @JvmStatic
    fun trackMailsFromStartSpeed(
        tag: String,
        metricsTracker: AppMetricsTracker,
        dataManager: DataManager,
        currentActivity: Activity?
    ) {
        // There is no content check here, and the time sent is the tag's measurement against the
        // start mark, or -1 for a background launch.
        metricsTracker.getMonitor(SessionMonitor::class).let { sessionMonitor ->
            if (shouldTrack(sessionMonitor, currentActivity)) {
                val accountType = dataManager.mailboxContext.profile.transportType.name.lowercase(Locale.ROOT)
                val initState = sessionMonitor.initState
                val isBackgroundLaunch = currentActivity == null
                MailsFromStartSpeedMetric(
                    tag,
                    if (isBackgroundLaunch) -1 else getElapsedSinceTag(tag, initState),
                    initState.eventName,
                    accountType
                ).let(metricsTracker::trackMetricNow)
            }
        }
    }

    @JvmStatic
    fun trackMailFromPush(
        tag: String,
        messageContent: MailMessageContent,
        metricsTracker: AppMetricsTracker,
        dataManager: DataManager,
        activity: Activity?
    ) {
        // Delegates with eventTime left at its default, the current time.
        trackMailFromPushAt(tag, messageContent, metricsTracker, dataManager, activity)
    }
}
