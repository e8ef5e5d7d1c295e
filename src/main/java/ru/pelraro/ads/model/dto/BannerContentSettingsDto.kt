/*
 * Describes the banner settings object, with every value carried as a string. first, minLetters,
 * prefetchBefore and disableForegroundReload must be present, while interval and closeDuration may
 * be null or absent.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerContentSettingsDto(
        val first: String,
        val interval: String?,
        @Json(name = "min_letters_for_injection")
        val minLetters: String,
        @Json(name = "close_duration")
        val closeDuration: String?,
        @Json(name = "prefetch_before")
        val prefetchBefore: String,
        @Json(name = "disable_foreground_reload")
        val disableForegroundReload: String
)
