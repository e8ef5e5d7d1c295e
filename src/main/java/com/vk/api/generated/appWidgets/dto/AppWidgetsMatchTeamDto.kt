/*
 * Describes one team parsed by Gson: a description, a name and a list of icon ids, each null when
 * absent.
 */
package com.vk.api.generated.appWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppWidgetsMatchTeamDto(
    @SerializedName("descr")
    val descr: String? = null,
    @SerializedName("icon_id")
    val iconId: List<String>? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable
