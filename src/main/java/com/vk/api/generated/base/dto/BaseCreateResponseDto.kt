/*
 * Wraps the single Int id that Gson reads from a JSON response, and is Parcelable.
 */
package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseCreateResponseDto(
    @SerializedName("id")
    val id: Int
) : Parcelable
