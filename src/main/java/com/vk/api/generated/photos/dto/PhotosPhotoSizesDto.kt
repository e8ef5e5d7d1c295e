/*
 * Describes one photo size read from JSON by Gson, Parcelable for Android bundles.
 */
package com.vk.api.generated.photos.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only src has a default; the other four values must be passed to the constructor.
 */
@Parcelize
data class PhotosPhotoSizesDto(
    @SerializedName("height")
    val height: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("type")
    val type: PhotosPhotoSizesTypeDto,
    @SerializedName("width")
    val width: Int,
    @SerializedName("src")
    val src: String? = null
) : Parcelable
