/*
 * Describes an embedded photo preview as a required format plus a data string, Parcelable for
 * passing between Android components.
 */
package com.vk.api.generated.photos.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotosPhotoEmbeddedPreviewDto(
    @SerializedName("format")
    val format: FormatDto,
    @SerializedName("data")
    val `data`: String
) : Parcelable {
    @Parcelize
    enum class FormatDto(
        val value: String
    ):Parcelable {
        /**
         * Gson matches JSON strings to these constants by SerializedName, not by value.
         */
        @SerializedName("webp")
        WEBP("webp"),
        @SerializedName("jpeg")
        JPEG("jpeg")
    }
}
