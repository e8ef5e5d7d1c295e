package com.vk.api.generated.vkStart.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An activity's figures: metres, calories, seconds (and ms), pace, pulse, climb and cadence. */
@Parcelize
class VkStartInputActivityProgressDto(
    @SerializedName("distance")
    val distance: Int? = null,
    @SerializedName("competition")
    val competition: Int? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("duration_ms")
    val durationMs: Long? = null,
    @SerializedName("pace")
    val pace: Int? = null,
    @SerializedName("avg_heart_rate")
    val avgHeartRate: Int? = null,
    @SerializedName("elevation_gain")
    val elevationGain: Int? = null,
    @SerializedName("cadence")
    val cadence: Int? = null
) : Parcelable
