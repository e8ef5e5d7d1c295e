/*
 * Carries optional title and subtitle text styles, filled by Gson from the JSON keys "title" and
 * "subtitle".
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; absent keys leave fields null.
 */
@Parcelize
data class SuperAppUniversalWidgetTypeInternalRootStyleDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextStyleDto? = null,
) : Parcelable
