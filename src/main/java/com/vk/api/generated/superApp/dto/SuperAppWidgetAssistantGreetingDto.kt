/*
 * Holds one assistant widget greeting, read from and written to JSON by Gson and passed between
 * Android components as a Parcelable. Every field is nullable and defaults to null, and the enum
 * type is parcelable as well.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppWidgetAssistantGreetingDto(
    @SerializedName("from")
    public val from: Int? = null,
    @SerializedName("to")
    public val to: Int? = null,
    @SerializedName("type")
    public val type: TypeDto? = null,
    @SerializedName("text")
    public val text: String? = null,
) : Parcelable {
    @Parcelize
    public enum class TypeDto(
        public val `value`: String,
    ) : Parcelable {
        /**
         * Gson uses these annotated names, so the JSON value "primary" maps to PRIMARY; value
         * repeats the same wire string.
         */
        @SerializedName("primary")
        PRIMARY("primary"),
        @SerializedName("secondary")
        SECONDARY("secondary"),
    }
}
