/*
 * Pairs an address id with its full address text, read from the id and full_address keys.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityAddressResponseDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("full_address")
    val fullAddress: String
) : Parcelable
