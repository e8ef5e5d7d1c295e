package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsAdsSlotsDto(
    @SerializedName("rewarded_slot_ids")
    val rewardedSlotIds: List<Int>? = null,
    @SerializedName("interstitial_slot_ids")
    val interstitialSlotIds: List<Int>? = null,
    @SerializedName("banner_slot_ids")
    val bannerSlotIds: List<Int>? = null,
    @SerializedName("rewarded_sleep_timeout_ms")
    val rewardedSleepTimeoutMs: Long? = null,
    @SerializedName("interstitial_sleep_timeout_ms")
    val interstitialSleepTimeoutMs: Long? = null,
    @SerializedName("banner_settings")
    val bannerSettings: AppsAdsBannerSettingsDto? = null
) : Parcelable
