/*
 * Holds a parsed scheme's parallax, banner list and statistics, all optional.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdRbSchemeDto(
    val parallax: ParallaxRbDto?,
    val banners: List<BannersRbDto>?,
    val statistics: StatRbDto?,
)
