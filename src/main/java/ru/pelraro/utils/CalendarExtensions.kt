package ru.pelraro.utils

import java.util.Calendar

/**
 * Sets the calendar to the start of its day.
 */
fun clearTime(calendar: Calendar) = TimeUtils.clearTimeOfDay(calendar)
