/*
 * JSON shape for a parallax ad slot: a required position plus four numeric settings that fall back
 * to 10, 7200, 5 and 2 when their keys are absent.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmicronParallaxDto(
    val position: Int,
    @Json(name = "min_letter_to_inject") val minLettersForInjection: Int = 10,
    @Json(name = "close_duration") val closeDuration: Long = 7_200L,
    @Json(name = "prefetch_before") val prefetchBefore: Int = 5,
    @Json(name = "places") val places: Int = 2
)
