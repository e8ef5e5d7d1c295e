/*
 * Holds an optional call-to-action title, which may be null or absent.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallToActionDto(
        val title: String?
)
