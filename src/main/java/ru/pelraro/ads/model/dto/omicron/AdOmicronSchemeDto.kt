/*
 * Holds one parsed scheme: four required scalar fields plus three optional parts that may be
 * absent or null.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdOmicronSchemeDto(
    val segment: String,
    val version: String,
    val ttl: Int,
    val preload: Boolean,
    val useHandleData: Boolean?,
    val parallax: OmicronParallaxDto?,
    val banners: OmicronBannersDto?,
)
