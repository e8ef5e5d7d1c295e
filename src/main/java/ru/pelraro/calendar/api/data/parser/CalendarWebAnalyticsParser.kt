/*
 * Declares a singleton object visible only inside its own module.
 */
package ru.pelraro.calendar.api.data.parser

internal object CalendarWebAnalyticsParser
