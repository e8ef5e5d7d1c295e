package ru.pelraro.calendar.widget.data.cache

/**
 * Declares a contract with no members, which any class may implement.
 */
interface CalendarWidgetCache {
}
