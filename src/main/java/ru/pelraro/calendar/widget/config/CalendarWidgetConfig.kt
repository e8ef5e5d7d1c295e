/*
 * Holds mutable widget settings; a no-argument instance has the flag false and every count zero.
 */
package ru.pelraro.calendar.widget.config

data class CalendarWidgetConfig(
    var isWidgetEnabled: Boolean = false,
    var daysCountToShow: Int = 0,
    var eventsCountToShow: Int = 0,
    var retryCount: Int = 0,
    var timeoutSeconds: Int = 0
)
