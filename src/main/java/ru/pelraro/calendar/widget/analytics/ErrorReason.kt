/*
 * Enumerates three error kinds, each carrying a distinct integer code from 1 to 3.
 */
package ru.pelraro.calendar.widget.analytics

enum class ErrorReason(val code: Int) {
    PARSE_DATA(1),
    LOAD_ERROR(2),
    INTERNAL(3)
}
