/*
 * Ad configuration with version, segment, settings and ads, none of them nullable.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigDto(
    val version: String,
    val segment: String,
    val settings: ConfigSettingsDto,
    val ads: List<AdContentDto>
)
