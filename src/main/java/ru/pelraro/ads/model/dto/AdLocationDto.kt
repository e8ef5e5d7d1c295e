/*
 * Holds an ad location: a required type string and two optional Long lists, exclude and filter.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdLocationDto(
    val type: String,
    val exclude: List<Long>?,
    val filter: List<Long>?,
)
