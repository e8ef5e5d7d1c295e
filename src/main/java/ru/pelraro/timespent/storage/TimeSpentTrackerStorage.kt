/*
 * Contract for per-scope session storage shared by the application and page trackers, plus the
 * fixed scope names and default timing settings.
 */
package ru.pelraro.timespent.storage

interface TimeSpentTrackerStorage {

    fun setResumeTime(scopeName: String, resumeTime: Long)

    fun setSessionsCount(scopeName: String, sessionsCount: Int)

    var trackableScopes: Set<String>

    fun setLogicalSessionDuration(scopeName: String, duration: Long)

    fun getSessionsCount(scopeName: String): Int

    /**
     * ApplicationTimeSpentSessionTracker passes true only from its periodic checkpoint.
     */
    fun saveAllDataOnDisk(byTimer: Boolean = false)

    fun getResumeTime(scopeName: String): Long

    fun getStartSessionTime(scopeName: String): Long

    fun getEndSessionTime(scopeName: String): Long

    fun getLogicalSessionDuration(scopeName: String): Long

    fun restoreDataFromDisk()

    var currentScope: String

    var skipSessionPeriod: Long

    var launchTimeout: Long

    fun setEndSessionTime(scopeName: String, time: Long)

    fun setStartSessionTime(scopeName: String, time: Long)

    val isSavedByTimer: Boolean

    companion object {

        const val APPLICATION_SCOPE_NAME = "APPLICATION_SCOPE_NAME"

        /**
         * Value of currentScope when no page is being tracked.
         */
        const val NO_TRACKING_SCOPE = "NO_TRACKING_SCOPE"

        /**
         * 30,000 ms with TimeSpentTimerImpl's millisecond clock; the default skip period is 1,000
         * ms.
         */
        const val DEFAULT_LAUNCH_TIMEOUT = 30 * 1000L
        const val DEFAULT_SKIP_SESSION_PERIOD = 1 * 1000L
    }
}
