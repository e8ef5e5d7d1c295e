/*
 * Holds a widget of live matches plus title, counter and link fields, filled by Gson and passed
 * between Android components through Parcelable.
 */
package com.vk.api.generated.appWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null when its key is absent.
 */
@Parcelize
data class AppWidgetsSomeWidgetDto(
    @SerializedName("matches")
    val matches: List<AppWidgetsLiveMatchDto>? = null,
    @SerializedName("more")
    val more: String? = null,
    @SerializedName("more_url")
    val moreUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("title_counter")
    val titleCounter: Int? = null,
    @SerializedName("title_url")
    val titleUrl: String? = null
) : Parcelable
