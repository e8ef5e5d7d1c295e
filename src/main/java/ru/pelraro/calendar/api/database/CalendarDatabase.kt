/*
 * Declares CalendarDatabase with an empty companion object reachable as
 * CalendarDatabase.Companion.
 */
package ru.pelraro.calendar.api.database

class CalendarDatabase {
    companion object
}
