/*
 * Describes a widget button that Gson parses and that is Parcelable; action is the only non-null
 * field, while title, icon and style default to null when omitted from the constructor.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetButtonDto(
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto,
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextBlockDto? = null,
    @SerializedName("icon")
    val icon: SuperAppUniversalWidgetIconDto? = null,
    @SerializedName("style")
    val style: SuperAppUniversalWidgetButtonStyleDto? = null
) : Parcelable
