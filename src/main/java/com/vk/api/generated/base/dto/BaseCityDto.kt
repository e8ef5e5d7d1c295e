/*
 * Gson fills the Int id and String title from JSON, and Parcelize generates its Parcelable code.
 */
package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseCityDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
) : Parcelable
