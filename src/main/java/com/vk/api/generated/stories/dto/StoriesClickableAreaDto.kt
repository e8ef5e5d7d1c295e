/*
 * Holds an integer x, y pair that Gson fills from JSON and Android can parcel.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoriesClickableAreaDto(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int
) : Parcelable
