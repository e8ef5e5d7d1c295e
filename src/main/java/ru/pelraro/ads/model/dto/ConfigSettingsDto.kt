/*
 * Carries ad settings from JSON: the banners_ttl number, a map of named locations and an optional
 * preload string.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigSettingsDto(
    @Json(name = "banners_ttl")
    val bannersTtl: Int,
    val locations: Map<String, AdLocationDto>,
    val preload: String?
)
