/*
 * Supplies the current time that all tracker timestamps come from.
 */
package ru.pelraro.timespent.timer

interface TimeSpentTimer {

    val currentTime: Long
}
