package com.vk.api.generated.vkRun.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Leaderboard member.
 *
 * @param steps — member's steps
 * @param distance — member's distance
 * @param user — user info
 */
@Parcelize
data class VkRunLeaderboardMemberDto(
    @SerializedName("steps")
    val steps: Int,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("user")
    val user: VkRunLeaderboardMemberUserDto,
    @SerializedName("season_level")
    val seasonLevel: Int? = null,
    @SerializedName("is_passed")
    val isPassed: Boolean? = null,
    @SerializedName("is_failed")
    val isFailed: Boolean? = null,
    @SerializedName("has_own_like")
    val hasOwnLike: Boolean? = null,
    @SerializedName("has_opposite_like")
    val hasOppositeLike: Boolean? = null,
    @SerializedName("days_passed")
    val daysPassed: Int? = null,
) : Parcelable
