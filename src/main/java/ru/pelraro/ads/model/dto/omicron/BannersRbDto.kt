/*
 * One banner entry: type and extras are required, and placementId may be null.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannersRbDto(
    @Json(name = "type") val type: String,
    @Json(name = "placementId") val placementId: String?,
    @Json(name = "extras") val extras: String,
)
