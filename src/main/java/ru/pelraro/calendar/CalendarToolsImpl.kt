/*
 * Implements CalendarTools by holding an offline calendar HTML replacer and a custom URL source
 * that the caller supplies.
 */
package ru.pelraro.calendar

import ru.pelraro.calendar.api.tools.CalendarCustomUrls
import ru.pelraro.calendar.api.tools.CalendarTools
import ru.pelraro.calendar.api.tools.OfflineCalendarHtmlReplacer

class CalendarToolsImpl(
    private val offlineCalendarHtmlReplacer: OfflineCalendarHtmlReplacer,
    private val calendarCustomUrls: CalendarCustomUrls
) : CalendarTools
