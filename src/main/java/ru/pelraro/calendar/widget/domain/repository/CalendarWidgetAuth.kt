package ru.pelraro.calendar.widget.domain.repository

/**
 * Declares a contract with no members, which any class may implement.
 */
interface CalendarWidgetAuth {
}
