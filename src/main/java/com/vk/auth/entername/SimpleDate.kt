/*
 * Holds a date as plain day, month and year numbers, with month counted from 1, and converts it to
 * and from Calendar, Date, milliseconds, seconds, dotted text and a Parcel. Every calendar-based
 * conversion goes through toCalendar, so they all share its month shift and its time-of-day
 * behaviour. toString and fromString form a pair around the zero-padded dotted text, and STUB with
 * DEFAULT_VALUE marks a date whose parts are unknown.
 */
package com.vk.auth.entername

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.common.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal data class SimpleDate(
    val dayOfMonth: Int,
    val month: Int,
    val year: Int
) : Parcelable {

    // Calendar months are zero-based, SimpleDate months are one-based
    constructor(calendar: Calendar) : this(
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.YEAR)
    )

    /**
     * Formats as day, full month name and year, taking month names from the app's vk_months_full
     * array instead of the locale's own, so 5 March 1990 prints as 05, then that array's third
     * entry, then 1990.
     */
    fun parseToString(context: Context): String {
        val months = context.resources.getStringArray(R.array.vk_months_full)
        val dateFormatSymbols = DateFormatSymbols().apply { setMonths(months) }
        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        sdf.dateFormatSymbols = dateFormatSymbols
        return sdf.format(toDate())
    }

    /**
     * Calendar.set with year, month and day leaves hour, minute and second at the current time, so
     * toMillis and toSeconds depend on when they are called.
     */
    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        set(year, month - 1, dayOfMonth)
    }

    /**
     * The write order (day, month, year) must match the positional reads in
     * CREATOR.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayOfMonth)
        dest.writeInt(month)
        dest.writeInt(year)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SimpleDate) {
            return false
        }

        if (dayOfMonth != other.dayOfMonth) {
            return false
        }

        if (month != other.month) {
            return false
        }

        return year == other.year
    }

    override fun hashCode(): Int {
        var result = dayOfMonth
        result = 31 * result + month
        result = 31 * result + year
        return result
    }

    fun toDate(): Date = Date(toMillis())

    fun toMillis(): Long = toCalendar().timeInMillis

    fun toSeconds(): Long = toMillis() / 1000

    /**
     * Pads day and month to two digits, so day 5, month 3, year 1990 gives 05.03.1990, which
     * fromString parses back.
     */
    override fun toString(): String {
        val dayString = if (dayOfMonth >= 10) dayOfMonth else "0$dayOfMonth"
        val monthString = if (month >= 10) month else "0$month"
        return "$dayString.$monthString.$year"
    }

    companion object {

        const val DATE_FORMAT = "dd.mm.yyyy"
        const val DEFAULT_VALUE = -1

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDate> = object : Parcelable.Creator<SimpleDate> {
            override fun createFromParcel(source: Parcel): SimpleDate {
                return SimpleDate(source.readInt(), source.readInt(), source.readInt())
            }
            override fun newArray(size: Int): Array<SimpleDate?> = arrayOfNulls(size)
        }

        val STUB = SimpleDate(-1, -1, -1)

        /**
         * Non-numeric or missing parts become DEFAULT_VALUE, so "12.x" gives day 12, month -1 and
         * year -1; no range checks are made.
         */
        fun fromString(dateString: String): SimpleDate {
            val parts = dateString.split(".").map { it.toIntOrNull() ?: DEFAULT_VALUE }
            return SimpleDate(
                dayOfMonth = parts.getOrNull(0) ?: DEFAULT_VALUE,
                month = parts.getOrNull(1) ?: DEFAULT_VALUE,
                year = parts.getOrNull(2) ?: DEFAULT_VALUE
            )
        }
    }
}
