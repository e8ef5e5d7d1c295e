/*
 * Holds the two teams' scores as Gson reads them from team_a and team_b; a missing key leaves
 * null.
 */
package com.vk.api.generated.appWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppWidgetsMatchScoreDto(
    @SerializedName("team_a")
    val teamA: Int? = null,
    @SerializedName("team_b")
    val teamB: Int? = null
) : Parcelable
