/*
 * Holds one assistant widget suggestion as six optional fields, each nullable and defaulting to
 * null, bound to JSON keys by Gson annotations and made Parcelable through Parcelize.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so any property added there is
 * parceled too.
 */
@Parcelize
data class SuperAppWidgetAssistantSuggestsDto(
    @SerializedName("id")
    public val id: Int? = null,
    @SerializedName("text")
    public val text: String? = null,
    @SerializedName("payload")
    public val payload: String? = null,
    @SerializedName("callback_data")
    public val callbackData: String? = null,
    @SerializedName("type")
    public val type: String? = null,
    @SerializedName("event")
    public val event: String? = null,
) : Parcelable
