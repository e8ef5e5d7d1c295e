/*
 * Value type for a birthday whose year may be unknown, compared and hashed on day, month and year.
 */
package ru.pelraro.domain

class Birthday @JvmOverloads constructor(val day: Int, val month: Int, val year: Int? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Birthday) return false

        if (day != other.day) return false
        if (month != other.month) return false
        if (year != other.year) return false

        return true
    }

    override fun hashCode(): Int {
        var result = day
        result = 31 * result + month
        // A null year adds 0, so Birthday(1, 2) and Birthday(1, 2, 0) share a hash but are not
        // equal.
        result = 31 * result + (year?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Birthday(day=$day, month=$month, year=$year)"
    }
}
