/*
 * Moshi-parsed AdChoices data: optional icon link, required click link, action list.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class AdChoicesExtras(
    val iconLink: String?,
    val clickLink: String,
    val options: List<AdChoicesAction>
)
