/*
 * Converts DisablingParentalMode to and from its string form. The two mappings round-trip, and any
 * unrecognized string, including "null", parses to NULL.
 */
package ru.pelraro.logic.child

object DisablingParentalControlMapper {

    @JvmStatic
    fun parseMode(from: String) = when (from) {
        "by_age" -> DisablingParentalMode.BY_AGE
        "by_parent" -> DisablingParentalMode.BY_PARENT
        else -> DisablingParentalMode.NULL
    }

    @JvmStatic
    fun toValue(mode: DisablingParentalMode) = when (mode) {
        DisablingParentalMode.BY_AGE -> "by_age"
        DisablingParentalMode.BY_PARENT -> "by_parent"
        else -> "null"
    }
}
