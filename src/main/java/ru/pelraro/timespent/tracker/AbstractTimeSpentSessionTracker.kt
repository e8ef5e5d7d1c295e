/*
 * Holds the session logic for one named scope and keeps all state in the storage, not in the
 * tracker. track() first ends an expired session through onSessionTimeout. It then either starts a
 * fresh session, with all values reset and start and resume set to now, or continues the existing
 * one, with resume set to now and the sessions count raised by one. Pausing adds the time since
 * the last resume to the logical duration, and open hooks let subclasses change expiry, the
 * new-session rule and the timeout action.
 */
package ru.pelraro.timespent.tracker

import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.timespent.timer.TimeSpentTimer

abstract class AbstractTimeSpentSessionTracker(
    protected val timer: TimeSpentTimer,
    protected val launchTimeout: Long,
    protected val storage: TimeSpentTrackerStorage,
    protected val scopeName: String
) : TimeSpentSessionTracker {

    private fun incrementSessionsCount() {

        // A missing count reads as 1, so the first continuation stores 2.
        val sessionsCount = storage.getSessionsCount(scopeName) + 1
        storage.setSessionsCount(scopeName, sessionsCount)
    }

    /**
     * True only when the duration, start and end are all 0, as after resetScope or for a scope
     * that was never stored.
     */
    private val isSessionEmpty: Boolean
        get() {

            return storage.getLogicalSessionDuration(scopeName) == 0L &&
                storage.getStartSessionTime(scopeName) == 0L &&
                storage.getEndSessionTime(scopeName) == 0L
        }

    private fun startNewSession() {

        resetScope(scopeName)

        val time = timer.currentTime

        storage.setStartSessionTime(scopeName, time)
        storage.setResumeTime(scopeName, time)
    }

    private fun refreshResumeTime() {

        val time = timer.currentTime

        storage.setResumeTime(scopeName, time)
    }

    protected open fun resetScope(scopeName: String) {

        storage.setEndSessionTime(scopeName, 0)
        storage.setStartSessionTime(scopeName, 0)
        storage.setLogicalSessionDuration(scopeName, 0)
        storage.setSessionsCount(scopeName, 1)
        storage.setResumeTime(scopeName, 0)
    }

    protected open fun isSessionExpired(): Boolean {
        val time = timer.currentTime
        val endTime = storage.getEndSessionTime(scopeName)

        // For example, end 1,000, now 32,001 and timeout 30,000 give 31,001 > 30,000, so the
        // session has expired. An end of 0 never expires. The check uses the storage's timeout,
        // not the constructor value.
        return endTime != 0L && time - endTime > storage.launchTimeout
    }

    protected open fun isNewSessionRequired(): Boolean {

        return false
    }

    /**
     * The caller must have set the end time first; for example, resume 5,000 and end 8,000 add
     * 3,000 to the duration.
     */
    protected open fun pauseScope(scopeName: String) {

        val endTime = storage.getEndSessionTime(scopeName)

        storage.setLogicalSessionDuration(
            scopeName,
            storage.getLogicalSessionDuration(scopeName) + endTime -
                    storage.getResumeTime(scopeName)
        )
        storage.setEndSessionTime(scopeName, endTime)
    }

    protected open fun onSessionTimeout() {
        // do nothing
    }

    protected open fun startTracking() {

        refreshResumeTime()
        incrementSessionsCount()
    }

    protected open fun trackSession() {

        if (isSessionExpired()) {

            onSessionTimeout()
        }

        if (isSessionEmpty || isNewSessionRequired()) {

            startNewSession()

        } else {

            startTracking()
        }
    }

    protected fun setResumeTime(scopeName: String) {

        val time = timer.currentTime

        storage.setResumeTime(scopeName, time)
    }

    override fun track() {

        trackSession()
    }

    open fun pause() {

        pauseScope(scopeName)
    }

    companion object
}
