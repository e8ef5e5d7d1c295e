package ru.pelraro.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and time helpers working in the device time zone.
 */
object TimeUtils {

    val nowInSeconds: Long
        @JvmName("nowInSecondsValue") get() = getNowInSeconds()

    @JvmStatic
    fun getNowInSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    @JvmStatic
    fun toCalendar(timeMillis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }

    @JvmStatic
    fun clearTimeOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun startOfDay(timeMillis: Long): Long = toCalendar(timeMillis).apply { clearTimeOfDay(this) }.timeInMillis

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

    @JvmStatic
    fun isBeforeDay(first: Long, second: Long): Boolean = startOfDay(first) < startOfDay(second)

    @JvmStatic
    fun isAfterDay(first: Long, second: Long): Boolean = startOfDay(first) > startOfDay(second)

    /**
     * Calendar days from [from] to [to]; negative when [to] is earlier.
     */
    @JvmStatic
    fun daysBetween(from: Long, to: Long): Long {
        val start = toCalendar(startOfDay(from))
        val end = toCalendar(startOfDay(to))
        // Offsets are added so that daylight saving changes do not shift the day count.
        val startUtc = start.timeInMillis + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET)
        val endUtc = end.timeInMillis + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET)
        return TimeUnit.MILLISECONDS.toDays(endUtc - startUtc)
    }

    @JvmStatic
    fun daysToSeconds(days: Int): Long = TimeUnit.DAYS.toSeconds(days.toLong())

    @JvmStatic
    fun addOneDay(timeMillis: Long): Long = toCalendar(timeMillis).apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis

    @JvmStatic
    fun addOneWeek(timeMillis: Long): Long = toCalendar(timeMillis).apply { add(Calendar.WEEK_OF_YEAR, 1) }.timeInMillis

    @JvmStatic
    fun formatDate(pattern: String, timeMillis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /**
     * Full years from [birthdayMillis] to [nowMillis]; null when the birthday lies in the future.
     */
    @JvmStatic
    fun getAge(nowMillis: Long, birthdayMillis: Long): Int? {
        if (birthdayMillis > nowMillis) return null
        val now = toCalendar(nowMillis)
        val birthday = toCalendar(birthdayMillis)
        var age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
            (now.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) age--
        return age
    }

    /**
     * Time left until [until] as seen at [now], never below zero nor above [duration].
     */
    @JvmStatic
    fun computeRemaining(until: Long, duration: Long, now: Long): Long = (until - now).coerceIn(0L, maxOf(duration, 0L))

    /**
     * The wall clock.
     */
    open class Time : TimeProvider {
        override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

        /** The monotonic clock: milliseconds since boot, sleep included. */
        open val elapsedRealtime: Long
            get() = android.os.SystemClock.elapsedRealtime()

        companion object {
            @JvmStatic
            fun create(context: Context): Time = Time()

            /**
             * The clock registered in the application, or the wall clock.
             */
            @JvmStatic
            fun getTimeProvider(context: Context): TimeProvider =
                runCatching { Locator.locate(context, TimeProvider::class.java) }.getOrNull() ?: Time()
        }
    }

    /**
     * Measures how long something lasts between restart() and stop().
     */
    class Timer {
        private var startTime = 0L
        private var elapsed = 0L
        private var inProgress = false

        fun isInProgress(): Boolean = inProgress

        fun restart() {
            startTime = System.currentTimeMillis()
            elapsed = 0L
            inProgress = true
        }

        fun stop() {
            if (inProgress) {
                elapsed = System.currentTimeMillis() - startTime
                inProgress = false
            }
        }

        fun timeElapsed(): Long = if (inProgress) System.currentTimeMillis() - startTime else elapsed
    }
}
