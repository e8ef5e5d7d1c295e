/*
 * Holds four Float coordinates, x, y, x2 and y2, that Gson reads from JSON under the same keys;
 * Parcelize makes it Parcelable.
 */
package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseCropPhotoCropDto(
    @SerializedName("x")
    val x: Float,
    @SerializedName("y")
    val y: Float,
    @SerializedName("x2")
    val x2: Float,
    @SerializedName("y2")
    val y2: Float
) : Parcelable
