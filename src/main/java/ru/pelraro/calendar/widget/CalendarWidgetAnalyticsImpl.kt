/*
 * Provides a module-internal CalendarWidgetAnalytics implementation with no members of its own.
 */
package ru.pelraro.calendar.widget

import ru.pelraro.calendar.widget.analytics.CalendarWidgetAnalytics

internal class CalendarWidgetAnalyticsImpl : CalendarWidgetAnalytics {

}
