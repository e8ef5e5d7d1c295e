/*
 * Holds one statistic entry as two required strings, type and url.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdStatisticDto(
        val type: String,
        val url: String,
    )
