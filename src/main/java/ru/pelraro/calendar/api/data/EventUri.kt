/*
 * Identifies an event by user, calendar and event identifiers plus an optional recurrence
 * identifier.
 */
package ru.pelraro.calendar.api.data

/**
 * Generated equals and hashCode use all four fields, so two uris that differ only in recurrenceID,
 * including null against a value, are unequal.
 */
data class EventUri(
    private var userID: String,
    private var calendarID: String,
    private var eventID: String,
    private var recurrenceID: String?
)
