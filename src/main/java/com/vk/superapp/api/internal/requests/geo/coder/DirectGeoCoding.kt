/*
 * Sends a forward geocoding request for a free-text query and returns the parsed result. onExecute
 * first strips from the query every character matched by invalidCharsRegex. It then builds a URL
 * on the endpoint chosen by the version, adding the api key, limit and language, plus q and fields
 * only when they are non-empty. It issues a GET through CustomApiRequest and parses the JSON body
 * with Gson into GeoCodingResponseV1, which is returned as GeoCodingResponse.
 */
package com.vk.superapp.api.internal.requests.geo.coder

import android.net.Uri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.dto.geo.GeoServicesEndpointer
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.GeoServicesUtil
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.vk.superapp.api.internal.requests.common.CustomApiRequest

class DirectGeoCoding(
    private val version: GeoServicesMethodVersion.DirectGeoCodingVersion,
    private val query: String,
    private val coderExtra: GeoCoderExtra
) : ApiCommand<GeoCodingResponse>() {

    override fun onExecute(manager: VKApiManager): GeoCodingResponse {
        // A symbol such as a star falls outside the kept classes, so "Paris ★" becomes "Paris ",
        // since the space is a separator. A query made only of such symbols ends up empty.
        val cleanQuery = query.replace(invalidCharsRegex, "")
        val builder = Uri.parse(GeoServicesEndpointer.getUrlFor(version)).buildUpon()
        builder.appendQueryParameter(API_KEY_PARAM, GeoServicesConfig.apiKey)
        builder.appendQueryParameter(LIMIT_PARAM, coderExtra.limit.toString())
        builder.appendQueryParameter(LANGUAGE_PARAM, coderExtra.lang)
        // When cleaning leaves nothing, q is omitted rather than sent blank.
        if (cleanQuery.isNotEmpty()) {
            builder.appendQueryParameter(QUERY_PARAM, cleanQuery)
        }
        if (coderExtra.fields.isNotEmpty()) {
            // Fields are joined by their value, so values "address" and "geo" give
            // fields=address,geo, and the builder percent-encodes the comma.
            builder.appendQueryParameter(FIELDS_PARAM, coderExtra.fields.joinToString(separator = COMMA_DELIMITER) { it.value })
        }
        val uri = builder.toString()
        // The body is read in full as a string before Gson maps it onto GeoCodingResponseV1.
        val rawRes = GeoServicesUtil.gson.fromJson(CustomApiRequest.Builder.fromUrl(uri)
            .withMethod(CustomApiRequest.RequestMethod.GET)
            .build().toResponse().body!!.string(),
            GeoCodingResponseV1::class.java
        )
        return rawRes
    }

    // Matches any character that is not a letter, digit, punctuation or separator
    private val invalidCharsRegex = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]".toRegex()

    companion object {
        private const val API_KEY_PARAM: String = "api_key"
        private const val LIMIT_PARAM: String = "limit"
        private const val LANGUAGE_PARAM: String = "lang"
        private const val QUERY_PARAM: String = "q"
        private const val FIELDS_PARAM: String = "fields"

        private const val COMMA_DELIMITER: String = ","
    }

}
