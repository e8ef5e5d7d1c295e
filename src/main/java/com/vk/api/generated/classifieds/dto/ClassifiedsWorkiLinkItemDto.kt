package com.vk.api.generated.classifieds.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Work link item fields.
 *
 * @param company - Company name.
 * @param profession - Profession.
 * @param city - City name.
 * @param distance - The distance between user and the vacancy.
 */
@Parcelize
data class ClassifiedsWorkiLinkItemDto(
    @SerializedName("company")
    val company: String,
    @SerializedName("profession")
    val profession: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("geo")
    val geo: ClassifiedsWorkiGeoDto,
    @SerializedName("availability")
    val availability: ClassifiedsWorkiAvailabilityDto,
    @SerializedName("salary")
    val salary: ClassifiedsWorkiSalaryDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("vacancy_id")
    val vacancyId: String? = null
) : Parcelable
