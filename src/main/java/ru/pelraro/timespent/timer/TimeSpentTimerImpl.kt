/*
 * Reads wall-clock time as milliseconds since the Unix epoch.
 */
package ru.pelraro.timespent.timer

class TimeSpentTimerImpl : TimeSpentTimer {

    override val currentTime: Long
        get() = System.currentTimeMillis()
}
