package ru.pelraro.calendar.widget.data.cache

/**
 * Internal implementation of CalendarWidgetCache that adds no members of its own.
 */
internal class CalendarWidgetSharedPrefsCache : CalendarWidgetCache {
}
