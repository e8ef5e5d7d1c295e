/*
 * Parses a decimal Int and falls back to defaultValue when parsing fails.
 */
package ru.pelraro.utils

object ParseUtils {
    @JvmStatic
    fun parseIntOrDefault(string: String, defaultValue: Int) = string.toIntOrNull() ?: defaultValue
}
