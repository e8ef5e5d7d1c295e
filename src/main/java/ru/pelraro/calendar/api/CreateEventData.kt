/*
 * Mutable description of a calendar event to be created. Every field has a default, begin and end
 * stay null until set, and only the origin tag is fixed after construction.
 */
package ru.pelraro.calendar.api

import java.util.GregorianCalendar

data class CreateEventData(
    val createdFrom: String = ANDROID_UNKNOWN,
    var title: String = "",
    var attendees: Set<String> = setOf(),
    var description: String = "",
    var location: String = "",
    var begin: GregorianCalendar? = null,
    var end: GregorianCalendar? = null,
    var isFullDay: Boolean = false
) {

    companion object {
        const val ANDROID_UNKNOWN = "android_unknown"
    }
}
