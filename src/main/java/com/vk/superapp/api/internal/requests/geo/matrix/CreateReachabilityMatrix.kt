/*
 * Sends a reachability matrix request to the versioned geo services endpoint as a GET, with the
 * whole request serialized to JSON and passed in the query string next to the API key. The
 * response body is deserialized with the same Gson instance.
 */
package com.vk.superapp.api.internal.requests.geo.matrix

import android.net.Uri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.dto.geo.GeoServicesEndpointer
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.GeoServicesUtil
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixResponse
import com.vk.superapp.api.internal.requests.common.CustomApiRequest

internal class CreateReachabilityMatrix(
    private val reachabilityMatrixRequest: ReachabilityMatrixRequest,
    private val version: GeoServicesMethodVersion.ReachabilityMatrixVersion
) : ApiCommand<ReachabilityMatrixResponse>() {

    override fun onExecute(manager: VKApiManager): ReachabilityMatrixResponse {
        // The configured key is set on a copy, so the caller's request object is left as it was,
        // and the JSON payload carries the same key as the api_key parameter.
        val copy = reachabilityMatrixRequest.copy(
            params = reachabilityMatrixRequest.params.copy(
                apiKey = GeoServicesConfig.getApiKey()
            )
        )
        val jsonParams = GeoServicesUtil.gson.toJson(copy)
        val url = Uri.parse(GeoServicesEndpointer.getUrlFor(version))
            .buildUpon()
            .appendQueryParameter("api_key", copy.params.apiKey)
            .appendQueryParameter("json", jsonParams)
            .toString()

        val response = CustomApiRequest.Builder
            .fromUrl(url)
            .withMethod(CustomApiRequest.RequestMethod.GET)
            .build()
            .toResponse()

        // A null body fails here with a NullPointerException from the non-null assertion, before
        // any parsing is attempted.
        val body = response.body()!!
        return GeoServicesUtil.gson.fromJson(body.string(), ReachabilityMatrixResponse::class.java)
    }
}
