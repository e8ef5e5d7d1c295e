package com.vk.api.generated.appWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Информация о матче в прямом эфире.
 *
 * @param liveUrl Ссылка на страницу матча.
 * @param score Объект, содержащий информацию о счете команд.
 * @param state Статус матча.
 * @param teamA Первая команда.
 * @param teamB Вторая команда.
 */
@Parcelize
data class AppWidgetsLiveMatchDto(
    @SerializedName("live_url")
    val liveUrl: String? = null,
    @SerializedName("score")
    val score: AppWidgetsMatchScoreDto? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("team_a")
    val teamA: AppWidgetsMatchTeamDto? = null,
    @SerializedName("team_b")
    val teamB: AppWidgetsMatchTeamDto? = null
) : Parcelable
