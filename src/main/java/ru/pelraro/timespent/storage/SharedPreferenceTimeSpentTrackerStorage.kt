/*
 * Keeps each scope's session values (start, end and resume time, logical duration, sessions count)
 * in an in-memory map keyed by scope name, and mirrors them to SharedPreferences under keys formed
 * from a prefix plus the scope name. Setters and getters touch only memory. saveAllDataOnDisk
 * writes every listed scope plus the application scope, the scope set and the timer flag.
 * restoreDataFromDisk reads them back, overwriting the in-memory values of each stored scope, and
 * then deletes those per-scope keys from disk, so it has to run before a new process sets any
 * values.
 */
package ru.pelraro.timespent.storage

import android.content.Context
import android.content.SharedPreferences
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage.Companion.APPLICATION_SCOPE_NAME
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage.Companion.DEFAULT_LAUNCH_TIMEOUT
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage.Companion.DEFAULT_SKIP_SESSION_PERIOD
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage.Companion.NO_TRACKING_SCOPE

class SharedPreferenceTimeSpentTrackerStorage(context: Context) : TimeSpentTrackerStorage {

    /**
     * Private to the app; every key below lives in this one preferences file.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(TIME_SPENT_TRACKER_SHARED_PREFERENCE, Context.MODE_PRIVATE)
    /**
     * Loaded only by restoreDataFromDisk; saveAllDataOnDisk writes the flag to disk but leaves
     * this in-memory value unchanged.
     */
    private var savedByTimer = false

    /**
     * Held only in memory and never written to disk, like skipSessionPeriod and launchTimeout.
     */
    override var currentScope = NO_TRACKING_SCOPE

    /**
     * saveAllDataOnDisk adds the application scope to this set and leaves it there.
     */
    private var scopes: MutableSet<String> = HashSet()

    /**
     * Reads return a copy and writes copy the given set, so callers change membership only by
     * assigning a new set.
     */
    override var trackableScopes: Set<String>
        get() = scopes.toSet()
        set(value) {
            scopes = value.toMutableSet()
        }

    override var skipSessionPeriod = DEFAULT_SKIP_SESSION_PERIOD

    override var launchTimeout = DEFAULT_LAUNCH_TIMEOUT

    /**
     * Maps each scope name to a map of value key to boxed value; a scope's inner map is created on
     * the first setter call for that scope.
     */
    private var scopeData: HashMap<String, HashMap<String, Any>> = HashMap()

    override fun setResumeTime(scopeName: String, resumeTime: Long) {

        // An existing inner map is updated in place; otherwise a new one is created and stored.
        // Every setter below works the same way.
        scopeData[scopeName] =
            scopeData
                .getOrDefaultValue(scopeName, HashMap())
                .apply {
                    this[RESUME_TIME_KEY] = resumeTime
                }
    }

    override fun setSessionsCount(scopeName: String, sessionsCount: Int) {

        scopeData[scopeName] =
            scopeData
                .getOrDefaultValue(scopeName, HashMap())
                .apply {
                    this[SESSIONS_COUNT_KEY] = sessionsCount
                }
    }

    override fun restoreDataFromDisk() {

        // Replaces the in-memory set, so scopes added before the restore are dropped.
        trackableScopes = readTrackableScopes()

        // A value missing on disk falls back to 0, or to 1 for the sessions count, matching the
        // getters' defaults.
        for (scope in trackableScopes) {

            readStartSessionTime(scope).setStartSessionTime(scope)
            readEndSessionTime(scope).setEndSessionTime(scope)
            readLogicalSessionDuration(scope).setLogicalSessionDuration(scope)
            readSessionsCount(scope).setSessionsCount(scope)
            readResumeTime(scope).setResumeTime(scope)
            // Read inside the loop, so with an empty stored scope set the flag keeps its previous
            // value.
            savedByTimer = readSavedByTimer()
        }

        // Deletes only the per-scope keys of the scopes just read; the scope set and the timer
        // flag stay on disk until the next save overwrites them.
        removeTrackableScopesFromDisk()

        // The application scope's values were loaded above, but the scope is dropped from the set
        // so the set holds only the other scope names; the next save adds it back.
        scopes.remove(APPLICATION_SCOPE_NAME)
    }

    override fun setLogicalSessionDuration(scopeName: String, duration: Long) {

        scopeData[scopeName] =
            scopeData
                .getOrDefaultValue(scopeName, HashMap())
                .apply {
                    this[LOGICAL_SESSION_DURATION_KEY] = duration
                }
    }

    /**
     * Returns 1, not 0, for a scope with no stored count; the cast relies on setSessionsCount
     * having stored an Int.
     */
    override fun getSessionsCount(scopeName: String): Int {

        return scopeData
            .getOrDefaultValue(scopeName, HashMap())
            .getOrDefaultValue(SESSIONS_COUNT_KEY, 1) as Int
    }

    override fun saveAllDataOnDisk(byTimer: Boolean) {

        // Ensures the application scope is saved even though restoreDataFromDisk removed it from
        // the set.
        scopes.add(APPLICATION_SCOPE_NAME)

        // All scopes go into one edit, queued with apply(), so the write reaches disk
        // asynchronously.
        preferences
            .edit()
            .apply {
                scopes.forEach { scope ->

                    putLong(RESUME_TIME_KEY.concatWithScopeName(scope), getResumeTime(scope))
                    putInt(SESSIONS_COUNT_KEY.concatWithScopeName(scope), getSessionsCount(scope))
                    putLong(LOGICAL_SESSION_DURATION_KEY.concatWithScopeName(scope), getLogicalSessionDuration(scope))
                    putLong(END_SESSION_TIME_KEY.concatWithScopeName(scope), getEndSessionTime(scope))
                    putLong(START_SESSION_TIME_KEY.concatWithScopeName(scope), getStartSessionTime(scope))
                }
            }
            .putStringSet(TRACKABLE_SCOPES_IN_CURRENT_SESSION_KEY, scopes)
            .putBoolean(SAVED_BY_TIMER_KEY, byTimer)
            .apply()
    }

    /**
     * Like the other getters, returns 0 for an unknown scope or an unset value.
     */
    override fun getResumeTime(scopeName: String): Long {

        return scopeData
            .getOrDefaultValue(scopeName, HashMap())
            .getOrDefaultValue(RESUME_TIME_KEY, 0L) as Long
    }

    override fun getStartSessionTime(scopeName: String): Long {

        return scopeData
            .getOrDefaultValue(scopeName, HashMap())
            .getOrDefaultValue(START_SESSION_TIME_KEY, 0L) as Long
    }

    override fun getEndSessionTime(scopeName: String): Long {

        return scopeData
            .getOrDefaultValue(scopeName, HashMap())
            .getOrDefaultValue(END_SESSION_TIME_KEY, 0L) as Long
    }

    override fun setEndSessionTime(scopeName: String, time: Long) {

        scopeData[scopeName] =
            scopeData
                .getOrDefaultValue(scopeName, HashMap())
                .apply {
                    this[END_SESSION_TIME_KEY] = time
                }
    }

    override fun getLogicalSessionDuration(scopeName: String): Long {

        return scopeData
            .getOrDefaultValue(scopeName, HashMap())
            .getOrDefaultValue(LOGICAL_SESSION_DURATION_KEY, 0L) as Long
    }

    override fun setStartSessionTime(scopeName: String, time: Long) {

        scopeData[scopeName] =
            scopeData
                .getOrDefaultValue(scopeName, HashMap())
                .apply {
                    this[START_SESSION_TIME_KEY] = time
                }
    }

    /**
     * Receiver-style wrappers let restoreDataFromDisk pass each value read from disk straight into
     * the matching setter.
     */
    private fun Long.setStartSessionTime(scopeName: String) {
        setStartSessionTime(scopeName, this)
    }

    private fun Long.setEndSessionTime(scopeName: String) {
        setEndSessionTime(scopeName, this)
    }

    private fun Long.setLogicalSessionDuration(scopeName: String) {
        setLogicalSessionDuration(scopeName, this)
    }

    private fun Int.setSessionsCount(scopeName: String) {
        setSessionsCount(scopeName, this)
    }

    private fun Long.setResumeTime(scopeName: String) {
        setResumeTime(scopeName, this)
    }

    /**
     * Relies on trackableScopes still holding the set just read from disk.
     */
    private fun removeTrackableScopesFromDisk() {

        preferences
            .edit()
            .apply {
                trackableScopes.forEach {

                    remove(START_SESSION_TIME_KEY.concatWithScopeName(it))
                    remove(END_SESSION_TIME_KEY.concatWithScopeName(it))
                    remove(LOGICAL_SESSION_DURATION_KEY.concatWithScopeName(it))
                    remove(SESSIONS_COUNT_KEY.concatWithScopeName(it))
                    remove(RESUME_TIME_KEY.concatWithScopeName(it))
                }
            }.apply()
    }

    private fun readStartSessionTime(scopeName: String): Long {

        return preferences.getLong(START_SESSION_TIME_KEY.concatWithScopeName(scopeName), 0L)
    }

    private fun readEndSessionTime(scopeName: String): Long {

        return preferences.getLong(END_SESSION_TIME_KEY.concatWithScopeName(scopeName), 0L)
    }

    private fun readLogicalSessionDuration(scopeName: String): Long {

        return preferences.getLong(LOGICAL_SESSION_DURATION_KEY.concatWithScopeName(scopeName), 0L)
    }

    private fun readSessionsCount(scopeName: String): Int {

        return preferences.getInt(SESSIONS_COUNT_KEY.concatWithScopeName(scopeName), 1)
    }

    private fun readResumeTime(scopeName: String): Long {

        return preferences.getLong(RESUME_TIME_KEY.concatWithScopeName(scopeName), 0L)
    }

    /**
     * The empty default set is returned when nothing was saved, so the non-null assertion holds.
     */
    fun readTrackableScopes(): Set<String> {
        return preferences.getStringSet(TRACKABLE_SCOPES_IN_CURRENT_SESSION_KEY, HashSet<String>())!!
    }

    private fun readSavedByTimer(): Boolean {
        return preferences.getBoolean(SAVED_BY_TIMER_KEY, false)
    }

    companion object {

        /**
         * Each per-scope key is a prefix followed by the scope name; for example, the application
         * scope's resume time is stored under RESUME_TIME_KEY_APPLICATION_SCOPE_NAME.
         */
        private const val RESUME_TIME_KEY = "RESUME_TIME_KEY_"
        private const val LOGICAL_SESSION_DURATION_KEY = "LOGICAL_SESSION_DURATION_KEY_"

        private const val SESSIONS_COUNT_KEY = "SESSIONS_COUNT_KEY_"
        private const val TIME_SPENT_TRACKER_SHARED_PREFERENCE = "TimeSpentTrackerSharedPreference"
        private const val TRACKABLE_SCOPES_IN_CURRENT_SESSION_KEY = "TRACKABLE_SCOPES_IN_CURRENT_SESSION_KEY_"
        private const val START_SESSION_TIME_KEY = "START_SESSION_TIME_KEY_"
        private const val END_SESSION_TIME_KEY = "END_SESSION_TIME_KEY_"
        private const val SAVED_BY_TIMER_KEY = "SAVED_BY_TIMER_KEY_"

        private fun String.concatWithScopeName(scopeName: String): String = this + scopeName

        /**
         * Unlike Map.getOrDefault, also treats a key that maps to null as absent.
         */
        private fun <K, V> Map<K, V>.getOrDefaultValue(key: K, value: V) =
            this[key] ?: value
    }

    /**
     * Reflects the flag as last restored from disk, not the most recent save.
     */
    override val isSavedByTimer: Boolean
        get() = savedByTimer
}
