/*
 * Moshi-mapped JSON object holding an integer position and its list of providers.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmicronBannerDto(val position: Int, val providers: List<OmicronProviderDto>)
