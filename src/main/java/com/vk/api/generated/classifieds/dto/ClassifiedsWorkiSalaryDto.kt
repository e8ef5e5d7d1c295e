/*
 * Holds a vacancy's salary range for Gson parsing and Parcel transfer; every field is nullable and
 * defaults to null, so any bound, currency or period may be absent.
 */
package com.vk.api.generated.classifieds.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Salary range of a vacancy.
 *
 * @param from - Lowest salary.
 * @param to - Highest salary.
 */
@Parcelize
data class ClassifiedsWorkiSalaryDto(
    @SerializedName("from")
    val from: Int? = null,
    @SerializedName("to")
    val to: Int? = null,
    @SerializedName("currency")
    val currency: ClassifiedsWorkiCurrencyDto? = null,
    @SerializedName("period")
    val period: PeriodDto? = null
) : Parcelable {
    /**
     * Gson matches each constant by its SerializedName string; value repeats that string for code
     * that needs the wire form.
     */
    @Parcelize
    enum class PeriodDto(val value: String) : Parcelable {
        @SerializedName("monthly")
        MONTHLY("monthly"),

        @SerializedName("daily")
        DAILY("daily"),

        /**
         * Gson reads a period string matching none of these three constants as null.
         */
        @SerializedName("hourly")
        HOURLY("hourly")
    }
}
