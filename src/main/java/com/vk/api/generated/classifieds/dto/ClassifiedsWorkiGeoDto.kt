package com.vk.api.generated.classifieds.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Geo coordinates.
 *
 * @param latitude - Latitude.
 * @param longitude - Longitude.
 */
@Parcelize
data class ClassifiedsWorkiGeoDto(
    @SerializedName("latitude")
    val latitude: Float,
    @SerializedName("longitude")
    val longitude: Float
) : Parcelable
