/*
 * Holds one reminder choice: the preset that produced it, how its time should be displayed, and
 * the target time in milliseconds. Equality and hashing cover all three fields, so periods built
 * separately from the same inputs compare equal.
 */
package ru.pelraro.logic.reminder

class RemindPeriod(
    val type: Type,
    val dateFormat: DateFormat,
    val time: Long
) {
    /**
     * ANOTHER marks the fixed-offset custom period. MORNING is also used for a next-day morning
     * once today's periods have passed.
     */
    enum class Type {
        MORNING,
        AFTERNOON,
        EVENING,
        TOMORROW_MORNING,
        TOMORROW_AFTERNOON,
        TOMORROW_EVENING,
        WEEK,
        ANOTHER
    }

    enum class DateFormat {
        TIME_OF_DAY, DAY_OF_WEEK_AND_TIME, DATE, NONE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemindPeriod) return false

        if (type != other.type) return false
        if (dateFormat != other.dateFormat) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + dateFormat.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemindPeriod(type=$type, dateFormat=$dateFormat, time=$time)"
    }
}
