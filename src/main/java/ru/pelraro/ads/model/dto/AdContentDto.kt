/*
 * Ad content variants; AdContentBanner holds a location, optional filters and banner content.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonClass

sealed interface AdContentDto {
    @JsonClass(generateAdapter = true)
    class AdContentBanner(
            val location: String,
            val filters: AdFiltersDto?,
            val content: BannerContentDto
    ): AdContentDto
}
