package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonClass

/**
 * Parallax image of an ad.
 */
@JsonClass(generateAdapter = true)
data class ParallaxImageDto(

    /**
     * Parallax image url.
     */
    val url: String?,

    /**
     * Parallax image size.
     */
    val size: String?
)
