package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetTypeTableRootStyleDto(
    @SerializedName("columns")
    val columns: List<SuperAppUniversalWidgetTypeTableColumnItemRootStyleDto>,
    @SerializedName("sizes")
    val sizes: List<Float>? = null
) : Parcelable
