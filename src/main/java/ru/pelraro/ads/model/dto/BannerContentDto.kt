/*
 * Holds the parsed banner payload. Moshi resolves it to BannerContentDtoJsonAdapter, which maps
 * errorStatistic to "statistics".
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerContentDto(
        val settings: BannerContentSettingsDto?,
        @Json(name = "statistics")
        val errorStatistic: ErrorStatDto?,
        val banners: List<AdBannerDto>
)
