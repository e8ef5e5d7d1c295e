package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One address of the identity card, with the ids of its city and country. */
@Parcelize
data class IdentityAddressDto(
    @SerializedName("label")
    val label: IdentityLabelDto,
    @SerializedName("full_address")
    val fullAddress: String,
    @SerializedName("postal_code")
    val postalCode: String = "",
    @SerializedName("specified_address")
    val specifiedAddress: String = "",
    @SerializedName("city_id")
    val cityId: Int = 0,
    @SerializedName("country_id")
    val countryId: Int = 0,
    @SerializedName("id")
    val id: Int? = null
) : Parcelable
