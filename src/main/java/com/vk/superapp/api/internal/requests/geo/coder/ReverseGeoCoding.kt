/*
 * Sends a reverse geocoding request and returns the parsed result. The query is sent as given,
 * with no character filtering. The URL is built on the version's endpoint and always carries the
 * api key, limit, language and format=json. It gets width only when the version is V1 with an
 * Overall request type, and gets q and fields only when they are non-empty. The GET response body
 * is parsed with Gson into GeoCodingResponseV1 and returned as GeoCodingResponse.
 */
package com.vk.superapp.api.internal.requests.geo.coder

import android.net.Uri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.dto.geo.GeoServicesEndpointer
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion.ReverseGeoCodingVersion
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion.ReverseGeoCodingVersion.V1.RequestEndpoint
import com.vk.superapp.api.dto.geo.GeoServicesUtil
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.vk.superapp.api.internal.requests.common.CustomApiRequest

class ReverseGeoCoding(
    private val version: ReverseGeoCodingVersion,
    private val query: String,
    private val coderExtra: GeoCoderExtra
) : ApiCommand<GeoCodingResponse>() {

    override fun onExecute(manager: VKApiManager): GeoCodingResponse {
        val builder = Uri.parse(GeoServicesEndpointer.getUrlFor(version)).buildUpon()
        builder.appendQueryParameter(API_KEY_PARAM, GeoServicesConfig.apiKey)
        builder.appendQueryParameter(LIMIT_PARAM, coderExtra.limit.toString())
        builder.appendQueryParameter(LANGUAGE_PARAM, coderExtra.lang)
        // format is fixed to json because the body is only ever parsed as JSON below.
        builder.appendQueryParameter(FORMAT_PARAM, FORMAT_JSON)

        // For example, V1 with an Overall request type of width 5 adds width=5, while every other
        // version or request type sends no width.
        if (version is ReverseGeoCodingVersion.V1) {
            if (version.requestType is RequestEndpoint.Overall) builder.appendQueryParameter(WIDTH_PARAM, (version.requestType as RequestEndpoint.Overall).width.toString())
        }

        // An empty query leaves out q entirely, and any other text is percent-encoded by
        // appendQueryParameter without being filtered first.
        if (query.isNotEmpty()) {
            builder.appendQueryParameter(QUERY_PARAM, query)
        }

        if (coderExtra.fields.isNotEmpty()) {
            // Field values are comma-joined, so "address" and "geo" become fields=address,geo.
            builder.appendQueryParameter(FIELDS_PARAM, coderExtra.fields.joinToString(separator = COMMA_DELIMITER) { it.value })
        }

        val uri = builder.toString()
        // The GET runs synchronously, and the whole body is read as a string before being mapped
        // onto GeoCodingResponseV1.
        val rawRes = GeoServicesUtil.gson.fromJson(CustomApiRequest.Builder.fromUrl(uri)
            .withMethod(CustomApiRequest.RequestMethod.GET)
            .build().toResponse().body!!.string(),
            GeoCodingResponseV1::class.java
        )
        return rawRes
    }

    companion object {
        private const val COMMA_DELIMITER: String = ","

        private const val API_KEY_PARAM: String = "api_key"
        private const val FORMAT_PARAM: String = "format"
        private const val FORMAT_JSON: String = "json"
        private const val LIMIT_PARAM: String = "limit"
        private const val LANGUAGE_PARAM: String = "lang"
        private const val WIDTH_PARAM: String = "width"
        private const val QUERY_PARAM: String = "q"
        private const val FIELDS_PARAM: String = "fields"
    }
}
