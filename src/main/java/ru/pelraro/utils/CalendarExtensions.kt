package ru.pelraro.utils

import java.util.Calendar

/**
 * Sets the calendar to the start of its day.
 */
fun clearTime(calendar: Calendar) = TimeUtils.clearTimeOfDay(calendar)

/**
 * Reads a date written the way the form's date field writes it (the long date format of the default
 * locale). Text that does not parse gives the current date.
 */
fun String.parseToCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    try {
        java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).parse(this)?.let { calendar.time = it }
    } catch (e: java.text.ParseException) {
        // keeps the current date
    }
    return calendar
}
