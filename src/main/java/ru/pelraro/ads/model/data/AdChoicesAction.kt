/*
 * One entry of AdChoicesExtras.options, read and written through Moshi's generated adapter.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class AdChoicesAction(
    val name: String,
    val clickLink: String?,
    val url: String?,
    val shouldCloseAd: Boolean
)
