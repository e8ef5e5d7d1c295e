/*
 * Contract for the shrink scheduler's persisted state: the snapshot of the last applied config,
 * the missed-start counter, the planned start time and the user's on/off setting.
 */
package ru.pelraro.logic.shrink.service

import ru.pelraro.config.Configuration

interface ShrinkManagerStorage {

    fun getEndHour(): Int

    fun getStartHour(): Int

    fun getTimeFlex(): Int

    fun getTimePeriod(): Int

    fun saveConfig(config: Configuration.ShrinkConfig)

    fun getMissedStarts(): Int

    fun saveMissedStarts(missedStarts: Int)

    fun isShrinkAlarmEnabled(): Boolean

    fun savePlannedStartTime(plannedStartTime: Long)

    fun getMaxMissedStarts(): Int

    fun getPlannedStartTime(): Long

    fun isEnabledInConfig(): Boolean
}
