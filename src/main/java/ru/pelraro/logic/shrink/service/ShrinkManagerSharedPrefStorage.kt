/*
 * Implements the shrink storage on SharedPreferences. It keeps a snapshot of the last applied
 * config, the missed-start counter and the planned start time, and it reads the user's on/off
 * setting. Each write opens its own editor and finishes with apply(), which persists
 * asynchronously. Missing keys read as 0, 0L or false.
 */
package ru.pelraro.logic.shrink.service

import android.content.SharedPreferences
import android.content.res.Resources

import com.fly.app.mail.R

import ru.pelraro.config.Configuration

class ShrinkManagerSharedPrefStorage(
    private val sharedPreferences: SharedPreferences,
    private val resources: Resources
) : ShrinkManagerStorage {

    /**
     * Writes all six fields that ShrinkManager.isConfigChanged compares, through a single editor.
     * A field added to that comparison must also be saved here, or the config will keep looking
     * changed.
     */
    override fun saveConfig(config: Configuration.ShrinkConfig) {
        sharedPreferences
            .edit()
            .putBoolean(PREF_SHRINK_ENABLED_IN_CONFIG, config.isEnabled())
            .putInt(PREF_CONFIG_MAX_MISSED_STARTS, config.getMaxMissedStarts())
            .putInt(PREF_CONFIG_TIME_PERIOD, config.getTimePeriod())
            .putInt(PREF_CONFIG_TIME_FLEX, config.getTimeFlex())
            .putInt(PREF_CONFIG_START_HOUR, config.getStartHour())
            .putInt(PREF_CONFIG_END_HOUR, config.getEndHour())
            .apply()
    }

    override fun saveMissedStarts(missedStarts: Int) {
        sharedPreferences
            .edit()
            .putInt(PREF_MISSED_STARTS, missedStarts)
            .apply()
    }

    override fun isShrinkAlarmEnabled(): Boolean {
        // This class never writes this key. When it is unset, the boolean resource supplies the
        // default.
        return sharedPreferences.getBoolean(SETTINGS_DB_SHRINK_ALARM, resources.getBoolean(R.bool.db_shrink_alarm_enabled))
    }

    override fun savePlannedStartTime(plannedStartTime: Long) {
        sharedPreferences
            .edit()
            .putLong(PREF_PLANNED_START_TIME, plannedStartTime)
            .apply()
    }

    override fun getEndHour(): Int {
        return sharedPreferences.getInt(PREF_CONFIG_END_HOUR, 0)
    }

    override fun getStartHour(): Int {
        return sharedPreferences.getInt(PREF_CONFIG_START_HOUR, 0)
    }

    override fun getTimeFlex(): Int {
        return sharedPreferences.getInt(PREF_CONFIG_TIME_FLEX, 0)
    }

    override fun getTimePeriod(): Int {
        return sharedPreferences.getInt(PREF_CONFIG_TIME_PERIOD, 0)
    }

    override fun getMissedStarts(): Int {
        return sharedPreferences.getInt(PREF_MISSED_STARTS, 0)
    }

    override fun getMaxMissedStarts(): Int {
        return sharedPreferences.getInt(PREF_CONFIG_MAX_MISSED_STARTS, 0)
    }

    override fun getPlannedStartTime(): Long {
        // 0L when no start has been planned yet. ShrinkManager.isStartExpired treats that as long
        // passed, so the first update with an unchanged config counts a missed start.
        return sharedPreferences.getLong(PREF_PLANNED_START_TIME, 0L)
    }

    override fun isEnabledInConfig(): Boolean {
        return sharedPreferences.getBoolean(PREF_SHRINK_ENABLED_IN_CONFIG, false)
    }

    /**
     * Preference keys. Renaming one makes its previously saved value unreadable.
     */
    companion object {
        private const val SETTINGS_DB_SHRINK_ALARM = "db_shrink_alarm"
        private const val PREF_PLANNED_START_TIME = "SHRINK_PLANNED_START_TIME"
        private const val PREF_MISSED_STARTS = "SHRINK_MISSED_STARTS"
        private const val PREF_SHRINK_ENABLED_IN_CONFIG = "SHRINK_ENABLED_IN_CONFIG"
        private const val PREF_CONFIG_MAX_MISSED_STARTS = "SHRINK_CONFIG_MAX_MISSED_STARTS"
        private const val PREF_CONFIG_TIME_PERIOD = "SHRINK_CONFIG_TIME_PERIOD"
        private const val PREF_CONFIG_TIME_FLEX = "SHRINK_CONFIG_TIME_FLEX"
        private const val PREF_CONFIG_START_HOUR = "SHRINK_CONFIG_START_HOUR"
        private const val PREF_CONFIG_END_HOUR = "SHRINK_CONFIG_END_HOUR"
    }
}
