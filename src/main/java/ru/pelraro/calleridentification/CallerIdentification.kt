package ru.pelraro.calleridentification

import android.content.Context
import android.content.SharedPreferences
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler

/**
 * Holds the context, the update scheduler and the preferences it works with.
 */
class CallerIdentification(
        private val context: Context,
        private val dbUpdateScheduler: CallersDbUpdateScheduler,
        private val preferences: SharedPreferences
) {

    /**
     * A state, determine does identification enabled or not
     */
    var isEnabled = false
        /**
         * Only this class can change isEnabled; it starts as false.
         */
        private set

    fun enable() {

    }

    fun disable() {
        isEnabled = false
    }

    /**
     * Set frequency of caller identification updates in hours.
     *
     * @param callersDataUpdatePeriodInHours delay between two updates in hours.
     */
    fun setCallersDataUpdatePeriod(callersDataUpdatePeriodInHours: Int) {

    }

    /**
     * Companion object declares no members.
     */
    companion object {

    }
}
