/*
 * Maps ParentalMode to and from stored strings. A null or unknown value parses to OFF, and OFF is
 * written as "off".
 */
package ru.pelraro.logic.child

object ParentalModeStorageMapper {

    @JvmStatic
    fun parseMode(value: String?) = when (value) {
        "parent" -> ParentalMode.PARENT
        "child" -> ParentalMode.CHILD
        else -> ParentalMode.OFF
    }

    @JvmStatic
    fun toValue(mode: ParentalMode) = when (mode) {
        ParentalMode.PARENT -> "parent"
        ParentalMode.CHILD -> "child"
        else -> "off"
    }
}
