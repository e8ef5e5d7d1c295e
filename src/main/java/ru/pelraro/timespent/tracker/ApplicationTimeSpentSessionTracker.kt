/*
 * Tracks the whole application session under APPLICATION_SCOPE_NAME and manages every page scope.
 * track() loads saved state and, if the previous session ended more than the launch timeout ago,
 * sends it and resets it. It then starts or continues a session and, when periodForTimer is
 * non-zero, periodically checkpoints durations to disk from a java.util.Timer thread. pause()
 * closes the application and all open pages and saves them.
 */
package ru.pelraro.timespent.tracker

import java.util.Timer
import java.util.TimerTask
import ru.pelraro.timespent.analytic.AnalyticSender
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.timespent.timer.TimeSpentTimer

class ApplicationTimeSpentSessionTracker(
    private val analyticSender: AnalyticSender,
    storage: TimeSpentTrackerStorage,
    timer: TimeSpentTimer,
    private val periodForTimer: Long,
    private val skipSessionPeriod: Long,
    launchTimeout: Long
) : AbstractTimeSpentSessionTracker(
    timer,
    launchTimeout,
    storage,
    TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME
) {
    /**
     * Replaced after each cancel, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer2 = Timer()

    private fun hasFinishedSession(scopeName: String): Boolean {

        val resumeTime = storage.getResumeTime(scopeName)
        val endTime = storage.getEndSessionTime(scopeName)

        // pauseScope skips pages that were already closed after their last resume, so the gap
        // since closing is not added to their time.
        return endTime != 0L && endTime > resumeTime
    }

    /**
     * Runs on the timer thread. super.pauseScope adds the elapsed time without the override below,
     * which would clear the current page and save with byTimer false. Resetting resume to now
     * afterwards keeps the next checkpoint from counting the same interval again.
     */
    private fun updateSessionsOnTimer() {

        val pageScopeName = storage.currentScope

        storage.setEndSessionTime(pageScopeName, timer.currentTime)
        super.pauseScope(pageScopeName)

        storage.setEndSessionTime(scopeName, timer.currentTime)
        super.pauseScope(scopeName)

        setResumeTime(pageScopeName)
        setResumeTime(scopeName)

        storage.saveAllDataOnDisk(true)
    }

    private fun sendPageSession(scopeName: String) {

        val applicationStartSessionTime =
            storage.getStartSessionTime(TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME)
        val startSessionTime = storage.getStartSessionTime(scopeName)
        val duration = storage.getLogicalSessionDuration(scopeName)
        val sessionsCount = storage.getSessionsCount(scopeName)
        val savedByTimer = storage.isSavedByTimer

        // For example, with a skip period of 1,000, a page with 800 of logical time is not
        // reported.
        if (duration < skipSessionPeriod) {

            return
        }

        analyticSender.sendPageSession(
            scopeName,
            applicationStartSessionTime,
            startSessionTime,
            duration,
            launchTimeout,
            sessionsCount,
            savedByTimer
        )
    }


    override fun track() {

        storage.launchTimeout = launchTimeout
        storage.skipSessionPeriod = skipSessionPeriod
        // Must come before super.track(), whose expiry and emptiness checks read the restored
        // values.
        storage.restoreDataFromDisk()
        super.track()

        // periodForTimer is both the first delay and the interval; 0 disables checkpoints.
        if (periodForTimer != 0L) {

            timer2.schedule(object : TimerTask() {
                override fun run() = updateSessionsOnTimer()
            }, periodForTimer, periodForTimer)
        }
    }

    /**
     * startNewSession calls this, so a new application session also zeroes every page scope and
     * empties the set.
     */
    override fun resetScope(scopeName: String) {

        super.resetScope(scopeName)
        storage.trackableScopes.forEach { super.resetScope(it) }
        storage.trackableScopes = HashSet()
    }

    override fun pause() {

        super.pause()
        if (periodForTimer != 0L) {

            timer2.cancel()
            timer2 = Timer()
        }
    }

    override fun pauseScope(scopeName: String) {

        storage.setEndSessionTime(scopeName, timer.currentTime)
        super.pauseScope(scopeName)
        val trackableScopes = storage.trackableScopes
        storage.currentScope = TimeSpentTrackerStorage.NO_TRACKING_SCOPE

        trackableScopes.forEach { trackableScopeName ->

            if (!hasFinishedSession(trackableScopeName)) {

                storage.setEndSessionTime(trackableScopeName, timer.currentTime)
                super.pauseScope(trackableScopeName)
            }
        }

        storage.saveAllDataOnDisk()
    }

    override fun onSessionTimeout() {

        sendApplicationSession()
        resetScope(TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME)
        storage.trackableScopes.forEach { resetScope(it) }
        storage.trackableScopes = HashSet()
    }

    fun sendApplicationSession() {

        val startSessionTime =
            storage.getStartSessionTime(TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME)
        val endSessionTime =
            storage.getEndSessionTime(TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME)
        val duration =
            storage.getLogicalSessionDuration(TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME)
        val sessionsCount = storage.getSessionsCount(TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME)
        var savedByTimer = storage.isSavedByTimer

        // Physical duration is the wall time from start to end: start 10,000 and end 70,000 give
        // 60,000. The logical duration counts only the time between resumes and closes.
        analyticSender.sendApplicationSession(
            startSessionTime,
            endSessionTime - startSessionTime,
            duration,
            launchTimeout,
            sessionsCount,
            savedByTimer
        )

        storage.trackableScopes.forEach { sendPageSession(it) }
    }

    override fun isNewSessionRequired(): Boolean {

        // A scope never closed, or just reset by onSessionTimeout, starts fresh; a relaunch within
        // the timeout continues the session and raises the sessions count.
        return storage.getEndSessionTime(scopeName) == 0L
    }

    companion object
}
