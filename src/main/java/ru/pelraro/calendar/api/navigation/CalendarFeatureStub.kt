/*
 * Supplies a CalendarFeature whose createEvent ignores its argument and does nothing; the class is
 * open, so subclasses may override it.
 */
package ru.pelraro.calendar.api.navigation

import ru.pelraro.calendar.api.CreateEventData

open class CalendarFeatureStub : CalendarFeature {
    override fun createEvent(eventData: CreateEventData) = Unit
}
