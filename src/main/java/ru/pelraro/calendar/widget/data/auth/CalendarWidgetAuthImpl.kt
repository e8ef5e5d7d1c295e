/*
 * Internal implementation of CalendarWidgetAuth that adds no members of its own.
 */
package ru.pelraro.calendar.widget.data.auth

import ru.pelraro.calendar.widget.domain.repository.CalendarWidgetAuth

internal class CalendarWidgetAuthImpl : CalendarWidgetAuth {
}
