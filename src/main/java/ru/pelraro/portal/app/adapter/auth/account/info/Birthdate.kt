/*
 * Holds a birth date whose year may be absent, with the month kept as an enum numbered from one.
 */
package ru.pelraro.portal.app.adapter.auth.account.info

import androidx.annotation.Keep

data class Birthdate(
    val day: Int,
    val month: Month,
    val year: Int?,
) {
    @Keep
    enum class Month {
        JANUARY,
        FEBRUARY,
        MARCH,
        APRIL,
        MAY,
        JUNE,
        JULY,
        AUGUST,
        SEPTEMBER,
        OCTOBER,
        NOVEMBER,
        DECEMBER;

        /**
         * Derived from declaration order, so JANUARY is 1 and DECEMBER is 12; reordering the
         * entries changes it.
         */
        val value = ordinal + 1

        companion object {

            @JvmStatic
            fun of(value: Int): Month? {
                return findByValue(value)
            }

            private fun findByValue(value: Int): Month? {
                // Scans every month, so any number outside 1..12, such as 0 or 13, gives null.
                values().forEach {
                    if (it.value == value) return it
                }
                return null
            }
        }
    }
}
