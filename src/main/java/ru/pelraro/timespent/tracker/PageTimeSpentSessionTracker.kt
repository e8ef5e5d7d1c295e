/*
 * Tracks one page scope, with at most one page current at a time through storage.currentScope.
 * Tracking a page first closes whichever other page is current, then adds this page to the
 * trackable set before running the shared session logic. Tracking the already current page does
 * nothing.
 */
package ru.pelraro.timespent.tracker

import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.timespent.timer.TimeSpentTimer

class PageTimeSpentSessionTracker(
    storage: TimeSpentTrackerStorage,
    timer: TimeSpentTimer,
    scopeName: String
) : AbstractTimeSpentSessionTracker(timer, storage.launchTimeout, storage, scopeName) {

    override fun track() {

        val currentScopeName = storage.currentScope

        if (currentScopeName != TimeSpentTrackerStorage.NO_TRACKING_SCOPE) {

            if (currentScopeName == scopeName) {

                return
            }

            pauseScope(currentScopeName)
        }

        storage.currentScope = scopeName

        val trackableScopes = storage.trackableScopes.toMutableSet()

        trackableScopes.add(scopeName)
        storage.trackableScopes = trackableScopes
        super.trackSession()
    }

    override fun isNewSessionRequired(): Boolean {

        val resumeTime = storage.getResumeTime(scopeName)
        val endTime = storage.getEndSessionTime(scopeName)

        // Starts fresh if the page was never closed or was resumed after its last close, for
        // example end 4,000 with resume 5,000.
        return (endTime == 0L) || (endTime - resumeTime < 0)
    }

    override fun isSessionExpired(): Boolean {
        val startTime = storage.getStartSessionTime(scopeName)
        val applicationStartTime =
            storage.getStartSessionTime(TimeSpentTrackerStorage.APPLICATION_SCOPE_NAME)

        // Also requires that the page started before the current application session.
        return super.isSessionExpired() && (applicationStartTime > startTime)
    }

    override fun pauseScope(scopeName: String) {

        // Measured from the session start: start 5,000, now 5,600 and skip 1,000 give 600 < 1,000,
        // so this visit is uncounted.
        if (timer.currentTime - storage.getStartSessionTime(scopeName) < storage.skipSessionPeriod) {

            val sessionsCount = storage.getSessionsCount(scopeName)
            storage.setSessionsCount(scopeName, sessionsCount - 1)

            // Equal start and resume mean the page was never resumed after it started, so it
            // leaves the reported set.
            if (storage.getResumeTime(scopeName) == storage.getStartSessionTime(scopeName)) {

                val trackableScopes = storage.trackableScopes.toMutableSet()
                trackableScopes.remove(scopeName)
                storage.trackableScopes = trackableScopes.toSet()
            }
        }

        storage.setEndSessionTime(scopeName, timer.currentTime)
        storage.currentScope = TimeSpentTrackerStorage.NO_TRACKING_SCOPE
        super.pauseScope(scopeName)
    }
}
