/*
 * Holds a banner's ad providers, read from the adSource key, and optional statistics.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdBannerDto(
    @Json(name = "adSource")
    val providers: List<AdProviderDto>,
    val statistics: List<AdStatisticDto>?
)
