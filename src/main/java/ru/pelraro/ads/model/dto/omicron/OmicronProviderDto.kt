/*
 * Describes one ad provider entry of an Omicron banner, read from JSON by its adapter; only type
 * is required.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmicronProviderDto(
    val type: String,
    val placementId: String?,
    val timeout: Long?,
    @Json(name = "my_target_payload") val myTargetPayload: String? = null // юзается для my_target
)
