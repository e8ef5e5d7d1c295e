/*
 * Moshi-serializable wrapper holding an optional list of banner statistics.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonClass
import ru.pelraro.ads.model.dto.AdStatisticDto

@JsonClass(generateAdapter = true)
data class StatRbDto(
    val banners: List<AdStatisticDto>?
)
