/*
 * Maps the JSON keys max_count and type to a parcelable limit value object.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityLimitDto(
    @SerializedName("max_count")
    val maxCount: Int,
    @SerializedName("type")
    val type: String
) : Parcelable
