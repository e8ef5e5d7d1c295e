/*
 * Formats Unix times in seconds into localized date strings built from string and plural
 * resources. The langDate overloads compare the time against midnight on the server clock to
 * choose a today, yesterday, tomorrow or day-after-tomorrow label. Otherwise they give day and
 * month, plus the year when it is not the current year, followed by the time of day.
 * langDateRelative gives "ago" phrases for times within the last four hours and otherwise falls
 * back to langDate. monthAndDate and monthAndDataForceWithYear go through formatDayMonth, which
 * takes the current year from the device clock.
 */
package com.vk.superapp.utils

import android.content.Context
import android.content.res.Resources
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.ui.R
import java.util.Calendar
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

object WebTimeUtils {
    /**
     * Durations in milliseconds; MONTH and YEAR are fixed at 30 and 365 days.
     */
    const val SEC = 1000L
    const val MIN = 60 * SEC
    const val HOUR = 60 * MIN
    const val DAY = 24 * HOUR
    const val WEEK = 7 * DAY
    const val MONTH = 30 * DAY
    const val YEAR = 365 * DAY

    /**
     * One Calendar per thread lets langDate reuse an instance without sharing it between threads.
     */
    private val threadLocalCalendar: ThreadLocal<Calendar> = object : ThreadLocal<Calendar>() {
        override fun initialValue(): Calendar {
            return Calendar.getInstance()
        }
    }

    @Suppress("RemoveRedundantQualifierName")
    private fun formatDayMonth(context: Context, dt: Int, isSystem: Boolean, withYear: Boolean): String {
        val now = Calendar.getInstance()
        val curYear = now[Calendar.YEAR]
        val res = context.resources
        // cal is the same object as now, so curYear is read before the time is overwritten.
        val cal = now
        cal.timeInMillis = dt * 1000L
        // Same-year dates without withYear get day and month only, and the month array depends on
        // isSystem.
        return if (cal[Calendar.YEAR] == curYear && !withYear) {
            res.getString(
                R.string.date_format_day_month, cal[Calendar.DAY_OF_MONTH],
                res.getStringArray(
                    if (isSystem) R.array.months_short else R.array.vk_months_full
                )[min(cal[Calendar.MONTH], 11)]
            )
        } else {
            // When the year is shown, full month names are used only for a non-system call with
            // withYear; min keeps the month index at 11 or below.
            val id = if (isSystem || !withYear) R.array.months_short else R.array.vk_months_full
            res.getString(
                R.string.date_format_day_month_year, cal[Calendar.DAY_OF_MONTH],
                res.getStringArray(id)[min(cal[Calendar.MONTH], 11)],
                cal[Calendar.YEAR]
            )
        }
    }

    fun langDate(time: Int, resources: Resources): String {
        return langDate(time, false, resources)
    }

    fun langDateRelative(time: Int, resources: Resources): String {
        // Seconds since time by the server clock; this is negative for future times, which go
        // straight to langDate.
        val diffSecs = (superappApi.getServerTime() / 1000).toInt() - time
        // Only 0 to 14399 seconds get a relative phrase, e.g. 3 h 10 min (11400 s) picks the third
        // hours entry.
        if (diffSecs < 4 * 60 * 60 && diffSecs >= 0) {
            return if (diffSecs >= 3 * 60 * 60) {
                resources.getStringArray(R.array.date_ago_hrs)[2]
            } else if (diffSecs >= 2 * 60 * 60) {
                resources.getStringArray(R.array.date_ago_hrs)[1]
            } else if (diffSecs >= 60 * 60) {
                resources.getStringArray(R.array.date_ago_hrs)[0]
            } else if (diffSecs >= 60) {
                // Minutes are rounded half up, e.g. 150 s gives 2.5, which becomes 3.
                val min = (diffSecs / 60f).roundToInt()
                resources.getQuantityString(R.plurals.date_ago_mins, min, min)
            } else if (diffSecs <= 10) {
                resources.getString(R.string.date_ago_now)
            } else {
                // Any exception from the seconds plural lookup falls back to the now string.
                try {
                    resources.getQuantityString(R.plurals.date_ago_secs, diffSecs, diffSecs)
                } catch (ignored: Exception) {
                    resources.getString(R.string.date_ago_now)
                }
            }
        }
        return langDate(time, resources)
    }

    fun langDate(time: Int, forceShortMonth: Boolean, resources: Resources): String {
        return langDate(time, forceShortMonth, false, resources)
    }

    fun langDate(time: Int, forceShortMonth: Boolean, allowDayAfterTomorrow: Boolean, resources: Resources): String {
        val mill = time * 1000L
        // The thread's Calendar is set to server time here and cleared before returning.
        val cal = threadLocalCalendar.get()!!
        var ts_with_time = ""
        cal.timeInMillis = superappApi.getServerTime()
        val curYear = cal[Calendar.YEAR]
        // Zeroing the time fields gives local midnight of the current server day; yesterday and
        // tomorrow are taken as 24 hours either side of it.
        cal[Calendar.MINUTE] = 0
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val midnight = cal.timeInMillis
        val tomorrow = midnight + DAY
        val yesterday = midnight - DAY
        cal.timeInMillis = mill
        // Checks run in order from the day after tomorrow back to yesterday; the first one applies
        // only with allowDayAfterTomorrow and covers midnight plus two days up to midnight plus
        // three days.
        ts_with_time = if (allowDayAfterTomorrow && mill >= tomorrow + DAY && mill < tomorrow + 2 * DAY) {
            // The "at" word uses a separate string when the hour is 1; minutes are zero-padded,
            // e.g. 9:05, and Locale.ENGLISH keeps the digits ASCII.
            String.format(
                Locale.ENGLISH,
                "%s %s %d:%02d",
                resources.getString(R.string.day_after_tomorrow),
                resources.getString(if (cal[Calendar.HOUR_OF_DAY] == 1) R.string.date_at_1am else R.string.date_at),
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE]
            )
        } else if (mill in tomorrow until tomorrow + DAY) {
            String.format(
                Locale.ENGLISH,
                "%s %s %d:%02d",
                resources.getString(R.string.tomorrow),
                resources.getString(if (cal[Calendar.HOUR_OF_DAY] == 1) R.string.date_at_1am else R.string.date_at),
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE]
            )
        } else if (mill in midnight until tomorrow) {
            String.format(
                Locale.ENGLISH,
                "%s %s %d:%02d",
                resources.getString(R.string.today),
                resources.getString(if (cal[Calendar.HOUR_OF_DAY] == 1) R.string.date_at_1am else R.string.date_at),
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE]
            )
        } else if (mill in yesterday until midnight) {
            String.format(
                Locale.ENGLISH,
                "%s %s %d:%02d",
                resources.getString(R.string.yesterday),
                resources.getString(if (cal[Calendar.HOUR_OF_DAY] == 1) R.string.date_at_1am else R.string.date_at),
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE]
            )
        } else {
            // Dates outside these days show the year only when it differs from the server year,
            // and the time is then appended.
            if (cal[Calendar.YEAR] != curYear) {
                ts_with_time += resources.getString(
                    R.string.date_format_day_month_year,
                    cal[Calendar.DAY_OF_MONTH],
                    resources.getStringArray(R.array.months_short)[min(cal[Calendar.MONTH], 11)],
                    cal[Calendar.YEAR]
                )
            } else {
                ts_with_time += resources.getString(
                    R.string.date_format_day_month,
                    cal[Calendar.DAY_OF_MONTH],
                    resources.getStringArray(if (forceShortMonth) R.array.months_short else R.array.vk_months_full)[min(
                        cal[Calendar.MONTH],
                        11
                    )]
                )
            }
            ts_with_time += String.format(
                Locale.ENGLISH,
                " %s %d:%02d",
                resources.getString(if (cal[Calendar.HOUR_OF_DAY] == 1) R.string.date_at_1am else R.string.date_at),
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE]
            )
            ts_with_time
        }
        // Clearing resets the fields on the shared per-thread Calendar; the next call sets its
        // time again before reading it.
        cal.clear()
        return ts_with_time
    }

    fun monthAndDataForceWithYear(context: Context, dt: Int, forceShortMonth: Boolean, isSystem: Boolean): String? {
        // forceShortMonth fills formatDayMonth's isSystem parameter; this method's own isSystem is
        // not read.
        return formatDayMonth(context, dt, forceShortMonth, true)
    }

    fun monthAndDate(context: Context, dt: Int, forceShortMonth: Boolean, isSystem: Boolean): String? {
        return formatDayMonth(context, dt, forceShortMonth, false)
    }
}
