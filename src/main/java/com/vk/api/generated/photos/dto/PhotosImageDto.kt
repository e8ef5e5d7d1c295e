/*
 * Carries one image entry read by Gson; every field is nullable with a null default, so any
 * missing JSON key stays null.
 */
package com.vk.api.generated.photos.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotosImageDto(
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("type")
    val type: PhotosImageTypeDto? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("width")
    val width: Int? = null
) : Parcelable
