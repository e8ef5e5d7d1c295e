/*
 * Carries one ad provider as read from JSON. timeout, name and placementId are required strings,
 * and the other fields may be null.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdProviderDto(
        val timeout: String,
        val name: String,
        val placementId: String,
        val extras: ExtrasDto?,
        val data: String?,
        val payload: String?,
        @Json(name = "fb_bid")
        val fbBid: String?,
        @Json(name = "prebid_id")
        val prebid: String?,
    )
