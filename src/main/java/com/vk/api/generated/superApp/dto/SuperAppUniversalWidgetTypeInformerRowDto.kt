/*
 * Describes one informer row as three optional cells (left, middle and right) plus an optional
 * action, all read from JSON by Gson.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Any key absent from the JSON leaves its property null.
 */
@Parcelize
public data class SuperAppUniversalWidgetTypeInformerRowDto(
    @SerializedName("left")
    public val left: SuperAppUniversalWidgetTypeInformerRowLeftDto? = null,
    @SerializedName("middle")
    public val middle: SuperAppUniversalWidgetTypeInformerRowMiddleDto? = null,
    @SerializedName("right")
    public val right: SuperAppUniversalWidgetTypeInformerRowRightDto? = null,
    @SerializedName("action")
    public val action: SuperAppUniversalWidgetActionDto? = null,
) : Parcelable
