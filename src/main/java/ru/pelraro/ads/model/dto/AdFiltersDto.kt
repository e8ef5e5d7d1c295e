/*
 * Optional ad filters with every field nullable; senderRegex is carried under the sender_regex
 * JSON key.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdFiltersDto(
    val whitelist: List<String>?,
    val frequency: Int?,
    @Json(name = "sender_regex")
    val senderRegex: String?,
    val mailcategories: List<String>?
)
