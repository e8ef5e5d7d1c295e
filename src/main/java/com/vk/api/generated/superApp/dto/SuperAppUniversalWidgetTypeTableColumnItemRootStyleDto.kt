package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * TypeTableColumnItemRootStyle
 */
@Parcelize
data class SuperAppUniversalWidgetTypeTableColumnItemRootStyleDto(
    @SerializedName("image")
    val image: SuperAppUniversalWidgetImageStyleDto? = null,
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("align")
    val align: SuperAppUniversalWidgetAlignDto? = null,
) : Parcelable
