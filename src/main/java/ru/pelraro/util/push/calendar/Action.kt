/*
 * Calendar action kinds; from matches a name case-insensitively, so "url" gives URL and unmatched
 * text gives UNKNOWN.
 */
package ru.pelraro.util.push.calendar

enum class Action {
    UNKNOWN,
    MESSAGE,
    ATTACH,
    URL;

    companion object {
        @JvmStatic
        fun from(value: String): Action {
            return entries.find { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
