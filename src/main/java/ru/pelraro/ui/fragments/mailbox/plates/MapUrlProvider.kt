/*
 * Builds a static map image URL and a geo URI from a payment meta's latitude and longitude.
 * Neither builder checks for blank values, so hasCoordinates is the test for both being present.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.net.Uri
import ru.pelraro.logic.content.MailPaymentsMeta

object MapUrlProvider {
    fun hasCoordinates(meta: MailPaymentsMeta) = !meta.latitude.isNullOrBlank() && !meta.longitude.isNullOrBlank()

    fun buildStaticMapUrl(baseUrl: String, zoom: Int, meta: MailPaymentsMeta, mapWidth: Int, mapHeight: Int, scale: Int = 1): String {
        return Uri.parse(baseUrl).buildUpon().apply {
            // Every value except scale is wrapped in literal double quotes before encoding; for
            // example, map_size for 300 by 150 becomes "300x150" with the quotes.
            appendQueryParameter("latitude", "\"${meta.latitude}\"")
            appendQueryParameter("longitude", "\"${meta.longitude}\"")
            appendQueryParameter("map_size", "\"${mapWidth}x${mapHeight}\"")
            appendQueryParameter("zoom", "\"$zoom\"")
            appendQueryParameter("scale", scale.toString())
        }.build().toString()
    }

    fun buildGeoUri(meta: MailPaymentsMeta): String {
        return with(meta) {
            // For a latitude of 55.7 and a longitude of 37.6, the result is
            // geo:55.7,37.6?q=55.7,37.6.
            val queryStr = "$latitude,$longitude"
            "geo:$latitude,$longitude?q=$queryStr"
        }
    }
}
