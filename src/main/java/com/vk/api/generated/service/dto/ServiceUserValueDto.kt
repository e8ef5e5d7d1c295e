/*
 * Pairs a user value string with its type, read by Gson from JSON and parcelable so it can pass
 * between Android components.
 */
package com.vk.api.generated.service.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceUserValueDto(
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("value")
    val `value`: String
) : Parcelable {
    /**
     * Each constant keeps its JSON name both in value and in its SerializedName annotation.
     */
    @Parcelize
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        @SerializedName("first_name")
        FIRST_NAME("first_name"),
        @SerializedName("last_name")
        LAST_NAME("last_name")
    }
}
