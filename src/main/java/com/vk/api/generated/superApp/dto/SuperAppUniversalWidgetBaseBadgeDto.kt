/*
 * Holds a widget badge that Gson reads from the JSON keys value, type and images, and that can be
 * passed between Android components as a Parcelable; images stays null when unset.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetBaseBadgeDto(
    @SerializedName("value")
    val `value`: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("images")
    val images: List<SuperAppUniversalWidgetImageItemDto>? = null
) : Parcelable {
    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        /**
         * Gson matches JSON strings through these annotations, not the value field.
         */
        @SerializedName("new")
        NEW("new"),

        @SerializedName("discount")
        DISCOUNT("discount"),

        @SerializedName("image")
        IMAGE("image");
    }

}
