package com.vk.api.generated.appWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Ответ с предпросмотром виджета.
 *
 * @param widget Виджет.
 * @param privacy Приватность виджета.
 */
@Parcelize
data class AppWidgetsGetWidgetPreviewResponseDto(
    @SerializedName("widget")
    val widget: AppWidgetsSomeWidgetDto,
    @SerializedName("privacy")
    val privacy: String? = null
) : Parcelable
