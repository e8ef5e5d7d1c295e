/*
 * Extends the portal Feature contract with one operation that creates an event from
 * CreateEventData.
 */
package ru.pelraro.calendar.api.navigation

import ru.pelraro.calendar.api.CreateEventData
import ru.pelraro.portal.app.adapter.Feature

interface CalendarFeature : Feature {
    fun createEvent(eventData: CreateEventData)
}
