/*
 * Declares a contract with no members, which any class may implement.
 */
package ru.pelraro.calendar.widget.analytics

interface CalendarWidgetAnalytics {
}
