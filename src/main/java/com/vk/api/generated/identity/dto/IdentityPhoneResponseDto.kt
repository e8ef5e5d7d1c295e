/*
 * Maps the JSON keys id and phone to a parcelable value; both are declared non-nullable.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityPhoneResponseDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("phone")
    val phone: String
) : Parcelable
