/*
 * Describes one image row of a super-app informer widget, read from JSON by Gson and passed
 * between Android components as a Parcelable. Only the type tag is required; payload and badge
 * default to null.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetTypeInformerRowImageDto(
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("payload")
    val payload: SuperAppUniversalWidgetImageBlockDto? = null,
    @SerializedName("badge")
    val badge: SuperAppUniversalWidgetBaseBadgeDto? = null,
) : Parcelable {

    /**
     * Тип изображения
     *
     * Values: IMAGE
     */
    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * Gson maps the JSON string "image" to IMAGE through this annotation, while value keeps
         * the same string for code that reads it directly.
         */
        @SerializedName("image")
        IMAGE("image")
    }
}
