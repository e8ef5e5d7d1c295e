/*
 * Carries an Int id and a String title that Gson reads from JSON, and is Parcelable.
 */
package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseCountryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
) : Parcelable
