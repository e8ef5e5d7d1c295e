/*
 * Models a counter cell of an informer row, filled from JSON by Gson and passable between Android
 * components.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
public data class SuperAppUniversalWidgetTypeInformerRowCounterDto(
    @SerializedName("type")
    public val type: TypeDto,
    @SerializedName("payload")
    public val payload: SuperAppUniversalWidgetTextBlockDto? = null,
) : Parcelable {
    @Parcelize
    public enum class TypeDto(
        public val value: String,
    ) : Parcelable {
        /**
         * Gson matches the JSON string counter to this one constant.
         */
        @SerializedName("counter")
        COUNTER("counter"),
    }
}
