/*
 * Parses a style name, defaulting to BASE.
 */
package ru.pelraro.util.push.calendar

enum class Style {

    BASE;

    companion object {

        @JvmStatic
        fun from(value: String): Style {
            // Matching ignores case, so "base" gives BASE; unknown names also give BASE.
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: BASE
        }
    }
}
