/*
 * Holds one item's extras as read from JSON. Only bannerID and type are non-null and have no
 * default, so those two must be present, while fields with defaults may be absent. The
 * EmptyStringAsNull mark means that a Moshi instance with EmptyStringAsNullFactory reads a JSON
 * string found in place of this object as null.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@EmptyStringAsNull
data class ExtrasDto(
    @Json(name = "bannerID")
    val bannerId: Long,
    val type: String,
    val trackingLink: String?,
    @Json(name = "call-to-action")
    val callToAction: CallToActionDto?,
    val deepLink: String? = null,
    val mediation: String? = null,
    val title: String? = null,
    val description: String? = null,
    @Json(name = "disclaimer_description")
    val disclaimer: String? = null,
    @Json(name = "age_restrictions")
    val ageRestrictions: String? = null,
    val image: String? = null,
    @Json(name = "image_extra")
    val imageExtra: String? = null,
    val icon: String? = null,
    val rating: String? = null,
    @Json(name = "extern_id")
    val externId: String? = null,
    @Json(name = "parallax_image")
    val parallaxImage: List<ParallaxImageDto>?,
    val adChoices: String?,
    val statistics: List<AdStatisticDto>?
)
