/*
 * JSON shape for a required banner list plus three numeric settings, which fall back to 1, 7200
 * and 5 when their keys are absent.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmicronBannersDto(
    @Json(name = "min_letter_to_inject") val minLettersForInjection: Int = 1,
    @Json(name = "close_duration") val closeDuration: Long = 7_200L,
    @Json(name = "prefetch_before") val prefetchBefore: Int = 5,
    val list: List<OmicronBannerDto>
)
