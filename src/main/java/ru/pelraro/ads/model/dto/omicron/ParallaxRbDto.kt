package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonClass
import ru.pelraro.ads.model.dto.AdStatisticDto
import ru.pelraro.ads.model.dto.ExtrasDto

/**
 * Holds the RB side of a parallax banner: required extras and optional statistics.
 */
@JsonClass(generateAdapter = true)
data class ParallaxRbDto(
    val extras: ExtrasDto,
    val statistics: List<AdStatisticDto>?
)
