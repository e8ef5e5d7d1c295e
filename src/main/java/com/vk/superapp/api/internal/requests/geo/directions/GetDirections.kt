/*
 * Requests route directions from the version's endpoint. The DirectionsRequest is first copied
 * with its directionParams.apiKey replaced by GeoServicesConfig.apiKey. The whole copy is then
 * serialized by Gson into a single json query parameter, and the same key is also sent as api_key.
 * The GET response body is parsed into DirectionsResponse.
 */
package com.vk.superapp.api.internal.requests.geo.directions

import android.net.Uri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.dto.geo.GeoServicesEndpointer
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.GeoServicesUtil
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.DirectionsResponse
import com.vk.superapp.api.internal.requests.common.CustomApiRequest

class GetDirections(
    private val directionsRequest: DirectionsRequest,
    private val version: GeoServicesMethodVersion.DirectionsVersion
) : ApiCommand<DirectionsResponse>() {

    override fun onExecute(manager: VKApiManager): DirectionsResponse {
        // update runs before serialization, so the key inside the JSON and the api_key parameter
        // both come from the same updated copy.
        val requestUpdated = update(directionsRequest)
        val json = GeoServicesUtil.gson.toJson(requestUpdated)
        val uri = Uri.parse(GeoServicesEndpointer.getUrlFor(version)).buildUpon()
            .appendQueryParameter(API_KEY_PARAM, requestUpdated.directionParams.apiKey)
            .appendQueryParameter(JSON_PARAM, json)
            .toString()
        // The whole request travels in the URL query, and the full response body is read as a
        // string for Gson.
        val rawRes = GeoServicesUtil.gson.fromJson(CustomApiRequest.Builder.fromUrl(uri)
            .withMethod(CustomApiRequest.RequestMethod.GET)
            .build().toResponse().body()!!.string(),
            DirectionsResponse::class.java
        )
        return rawRes
    }

    /**
     * Uses data class copy on both levels, so the caller's request object keeps its own apiKey and
     * only the returned copy carries the configured one.
     */
    private fun update(request: DirectionsRequest): DirectionsRequest {
        return request.copy(
            directionParams = request.directionParams.copy(
                apiKey = GeoServicesConfig.apiKey
            )
        )
    }

    companion object {
        private const val API_KEY_PARAM: String = "api_key"
        private const val JSON_PARAM: String = "json"
    }
}
