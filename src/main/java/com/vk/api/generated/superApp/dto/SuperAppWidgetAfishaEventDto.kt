/*
 * Describes one event in the widget's items list, read from JSON by Gson and made Parcelable by
 * @Parcelize.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

/**
 * startTime stays a raw string with no parsing here, and image is a list, so one event can carry
 * several images.
 */
@Parcelize
data class SuperAppWidgetAfishaEventDto(
    @SerializedName("title")
    val title: String,

    @SerializedName("start_time")
    val startTime: String? = null,

    @SerializedName("webview_url")
    val webviewUrl: String? = null,

    @SerializedName("image")
    val image: List<BaseImageDto>? = null
) : Parcelable
