/*
 * Turns timestamps and reminder periods into short string labels for reminder analytics. The
 * labels cover the distance to the reminder, the period type, a half-hour slot, a weekday name and
 * an active or outdated state. The class holds no state, so its methods can be called in any
 * order.
 */
package ru.pelraro.ui.reminder

import java.util.Calendar
import ru.pelraro.logic.reminder.RemindPeriod
import ru.pelraro.logic.reminder.RemindPeriod.Type.*
import ru.pelraro.utils.TimeUtils

internal class ReminderAnalyticsEvaluator {

    /**
     * Buckets the day count with integer division. For example, 0 days gives "today", 3 gives
     * "3_day", 13 gives "1_week", 100 gives "3_month" and 400 gives "year".
     */
    fun describeElapsed(currentTime: Long, reminderTime: Long): String {
        val daysToRemind = TimeUtils.daysBetween(currentTime, reminderTime)
        val diffDescription = when {
            daysToRemind < 1 -> "today"
            daysToRemind < 7 -> "${daysToRemind}_day"
            daysToRemind < 30 -> "${daysToRemind / 7}_week"
            daysToRemind < 360 -> "${daysToRemind / 30}_month"
            else -> "year"
        }
        // A minus sign is added only when the day count is positive and the reminder time is
        // already past. A reminder one day in the past whose count comes out as 1 is labelled
        // "-1_day".
        return if (daysToRemind > 0 && currentTime > reminderTime) {
            "-$diffDescription"
        } else {
            diffDescription
        }
    }

    fun describePeriodType(remindPeriod: RemindPeriod) =
        when (remindPeriod.type) {
            MORNING -> "morning"
            AFTERNOON -> "afternoon"
            EVENING -> "evening"
            TOMORROW_MORNING -> "tomorrow_morning"
            TOMORROW_AFTERNOON -> "tomorrow_afternoon"
            TOMORROW_EVENING -> "tomorrow_evening"
            WEEK -> "week"
            ANOTHER -> "custom"
        }

    /**
     * Rounds the time down to its half hour: 14:10 gives "14:00-14:30" and 14:45 gives
     * "14:30-15:00". The 23:30 slot is special-cased so it ends at "00:00" rather than "24:00".
     */
    fun describeHalfHourSlot(time: Long): String {
        val calendar = TimeUtils.toCalendar(time)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return when {
            minute < 30 -> String.format("%02d:00-%02d:30", hour, hour)
            hour >= 23 -> "23:30-00:00"
            else -> String.format("%02d:30-%02d:00", hour, hour + 1)
        }
    }

    fun dayOfWeekName(currentTime: Long) = when (TimeUtils.toCalendar(currentTime).get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> "Sunday"
        Calendar.MONDAY -> "Monday"
        Calendar.TUESDAY -> "Tuesday"
        Calendar.WEDNESDAY -> "Wednesday"
        Calendar.THURSDAY -> "Thursday"
        Calendar.FRIDAY -> "Friday"
        Calendar.SATURDAY -> "Saturday"
        else -> "Unknown"
    }

    /**
     * Equal times count as "active"; only a reminder strictly before the current time is
     * "outdated".
     */
    fun describeState(currentTime: Long, reminderTime: Long) =
        if (currentTime > reminderTime) "outdated" else "active"
}
