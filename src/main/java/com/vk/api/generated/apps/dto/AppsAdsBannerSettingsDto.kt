package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The banner's slots, how long it shows and how often it refreshes (AdvertisementMapper reads these). */
@Parcelize
data class AppsAdsBannerSettingsDto(
    @SerializedName("slot_ids")
    val slotIds: List<Int> = emptyList(),
    @SerializedName("limit_ms")
    val limitMs: Long? = null,
    @SerializedName("autoupdate_ms")
    val autoupdateMs: Long? = null
) : Parcelable
