/*
 * Models an icon cell of an informer row, with an optional icon payload and badge, read from JSON
 * by Gson.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
public data class SuperAppUniversalWidgetTypeInformerRowIconDto(
    @SerializedName("type")
    public val type: TypeDto,
    @SerializedName("payload")
    public val payload: SuperAppUniversalWidgetIconDto? = null,
    @SerializedName("badge")
    public val badge: SuperAppUniversalWidgetBaseBadgeDto? = null,
) : Parcelable {
    @Parcelize
    public enum class TypeDto(
        public val value: String,
    ) : Parcelable {
        /**
         * The only constant, which Gson matches to the JSON string icon.
         */
        @SerializedName("icon")
        ICON("icon"),
    }
}
