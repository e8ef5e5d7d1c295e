/*
 * Fetches a static map image for one position. buildUrl encodes the coordinates, zoom, size, style
 * and pins as query parameters on the versioned endpoint, and onExecute issues a GET and wraps the
 * raw body bytes in StaticMapResponse.
 */
package com.vk.superapp.api.internal.requests.geo.staticmap

import android.net.Uri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.dto.geo.GeoServicesEndpointer
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.Position
import com.vk.superapp.api.dto.geo.staticmap.StaticMapExtra
import com.vk.superapp.api.dto.geo.staticmap.StaticMapResponse
import com.vk.superapp.api.internal.requests.common.CustomApiRequest

internal class StaticMapPng(
    private val position: Position,
    private val staticMapExtra: StaticMapExtra,
    private val version: GeoServicesMethodVersion.StaticMapVersion,
) : ApiCommand<StaticMapResponse>() {
    /**
     * Pins are joined with '|' into a single parameter, so pins "a" and "b" become pins=a|b, with
     * '|' percent-encoded by the builder. An empty pin list sends an empty pins value rather than
     * omitting it.
     */
    private fun buildUrl(): String = Uri.parse(GeoServicesEndpointer.getUrlFor(version))
        .buildUpon()
        .appendQueryParameter("api_key", GeoServicesConfig.apiKey)
        .appendQueryParameter("latlon", "${position.latitude},${position.longitude}")
        .appendQueryParameter("zoom", staticMapExtra.zoom.toString())
        .appendQueryParameter("width", staticMapExtra.width.toString())
        .appendQueryParameter("height", staticMapExtra.height.toString())
        .appendQueryParameter("style", staticMapExtra.style.value)
        .appendQueryParameter("pins", staticMapExtra.pins.joinToString("|"))
        .build()
        .toString()

    override fun onExecute(manager: VKApiManager): StaticMapResponse {
        val response = CustomApiRequest.Builder
            .fromUrl(buildUrl())
            .withMethod(CustomApiRequest.RequestMethod.GET)
            .build()
            .toResponse()

        val body = response.body

        // The return inside run leaves onExecute directly, so only a null body falls through to
        // the throw below.
        body?.bytes()?.run { return StaticMapResponse(this) }

        throw IllegalArgumentException("No bytes received")
    }
}
