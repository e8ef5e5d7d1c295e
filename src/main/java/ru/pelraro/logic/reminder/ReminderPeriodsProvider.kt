/*
 * Builds preset reminder times for a given moment. Each calendar-based method classifies the
 * moment against thresholds set diffInMinutes before each configured start hour. It then snaps the
 * time to a start hour with adjustToTime and may push it forward a day or a week through
 * TimeUtils. customPeriod skips the calendar and only adds defaultCustomOffset.
 */
package ru.pelraro.logic.reminder

import ru.pelraro.utils.TimeUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ReminderPeriodsProvider(
    private val morningStartHour: Int,
    private val afternoonStartHour: Int,
    private val eveningStartHour: Int,
    private val diffInMinutes: Int,
    private val defaultCustomOffset: Long
) {

    /**
     * Uses the same thresholds as tomorrowPeriod, so the hour matches the TOMORROW_* type. With
     * afternoon 13, evening 18 and diff 30, 12:29 gives the morning hour and 12:30 the afternoon
     * hour. The morning threshold is never checked, so early hours also get the morning hour.
     */
    private fun selectPeriodStartHour(calendar: Calendar): Int {
        return if (minutesOfDay(calendar) < periodStartMinutes(afternoonStartHour)) {
            morningStartHour
        } else if (minutesOfDay(calendar) < periodStartMinutes(eveningStartHour)) {
            afternoonStartHour
        } else {
            eveningStartHour
        }
    }

    /**
     * Adds the difference of each field instead of setting fields, and each difference may be
     * negative. For example, 10:25:30.500 toward 13:00 adds +3 h, −25 min, −30 s and −500 ms,
     * giving 13:00:00.000. A time of 20:00 toward 9 gives 9:00 earlier the same day.
     */
    private fun adjustToTime(calendar: Calendar, hourOfDay: Int, minutes: Int, seconds: Int, milliseconds: Int): Long {
        return calendar.timeInMillis +
                TimeUnit.HOURS.toMillis((hourOfDay - calendar.get(Calendar.HOUR_OF_DAY)).toLong()) +
                TimeUnit.MINUTES.toMillis((minutes - calendar.get(Calendar.MINUTE)).toLong()) +
                TimeUnit.SECONDS.toMillis((seconds - calendar.get(Calendar.SECOND)).toLong()) +
                (milliseconds - calendar.get(Calendar.MILLISECOND))
    }

    fun customPeriod(timeInMillis: Long): RemindPeriod {
        return RemindPeriod(RemindPeriod.Type.ANOTHER, RemindPeriod.DateFormat.NONE, timeInMillis + defaultCustomOffset)
    }

    fun tomorrowPeriod(timeInMillis: Long): RemindPeriod {
        val calendar = TimeUtils.toCalendar(timeInMillis)
        val computedType = if (minutesOfDay(calendar) < periodStartMinutes(afternoonStartHour)) {
            RemindPeriod.Type.TOMORROW_MORNING
        } else if (minutesOfDay(calendar) < periodStartMinutes(eveningStartHour)) {
            RemindPeriod.Type.TOMORROW_AFTERNOON
        } else {
            RemindPeriod.Type.TOMORROW_EVENING
        }
        return RemindPeriod(
            computedType,
            RemindPeriod.DateFormat.DAY_OF_WEEK_AND_TIME,
            TimeUtils.addOneDay(adjustToTime(calendar, selectPeriodStartHour(calendar), 0, 0, 0))
        )
    }

    /**
     * Picks the next period that has not yet started, counting each as started diffInMinutes
     * early. With morning 9, afternoon 13, evening 18 and diff 30: 8:20 gives MORNING at 9:00.
     * 12:40 (760 ≥ 750) skips to EVENING at 18:00. From 17:30 on, the result is the next morning.
     */
    fun todayPeriod(timeInMillis: Long): RemindPeriod {
        val calendar = TimeUtils.toCalendar(timeInMillis)
        if (minutesOfDay(calendar) < periodStartMinutes(morningStartHour)) {
            return RemindPeriod(
                RemindPeriod.Type.MORNING,
                RemindPeriod.DateFormat.TIME_OF_DAY,
                adjustToTime(calendar, morningStartHour, 0, 0, 0)
            )
        } else if (minutesOfDay(calendar) < periodStartMinutes(afternoonStartHour)) {
            return RemindPeriod(
                RemindPeriod.Type.AFTERNOON,
                RemindPeriod.DateFormat.TIME_OF_DAY,
                adjustToTime(calendar, afternoonStartHour, 0, 0, 0)
            )
        } else if (minutesOfDay(calendar) < periodStartMinutes(eveningStartHour)) {
            return RemindPeriod(
                RemindPeriod.Type.EVENING,
                RemindPeriod.DateFormat.TIME_OF_DAY,
                adjustToTime(calendar, eveningStartHour, 0, 0, 0)
            )
        } else {
            return RemindPeriod(
                RemindPeriod.Type.MORNING,
                RemindPeriod.DateFormat.DAY_OF_WEEK_AND_TIME,
                TimeUtils.addOneDay(adjustToTime(calendar, morningStartHour, 0, 0, 0))
            )
        }
    }

    /**
     * Keeps the start hour of the current period and moves it a week ahead, displayed with the
     * DATE format.
     */
    fun weekPeriod(timeInMillis: Long): RemindPeriod {
        val calendar = TimeUtils.toCalendar(timeInMillis)
        return RemindPeriod(
            RemindPeriod.Type.WEEK,
            RemindPeriod.DateFormat.DATE,
            TimeUtils.addOneWeek(adjustToTime(calendar, selectPeriodStartHour(calendar), 0, 0, 0))
        )
    }

    /**
     * Seconds and milliseconds are ignored, so thresholds compare at minute precision.
     */
    private fun minutesOfDay(calendar: Calendar): Int {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    /**
     * For example, hour 13 with diff 30 gives 750, which is 12:30.
     */
    private fun periodStartMinutes(periodStartHour: Int): Int {
        val periodStartMinutes = periodStartHour * 60
        return periodStartMinutes - diffInMinutes
    }
}
