/*
 * Carries one optional title text style, read by Gson from the JSON key "title".
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code.
 */
@Parcelize
data class SuperAppUniversalWidgetTypePlaceholderRootStyleDto(
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextStyleDto? = null,
) : Parcelable
