package com.vk.api.generated.appWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AppWidgetsGetWidgetPreviewTypeDto(
    val value: String
) : Parcelable {
    ;
}
