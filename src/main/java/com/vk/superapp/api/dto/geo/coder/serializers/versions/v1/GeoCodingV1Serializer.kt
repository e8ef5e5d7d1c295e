/*
 * Writes a GeoCodingResponseV1 as a JSON object in the shape GeoCodingV1Deserializer reads:
 * request as a string or float array, then results. Coordinates and results are serialized through
 * the caller's context.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingSerializer

import java.lang.reflect.Type

internal class GeoCodingV1Serializer : GeoCodingSerializer<GeoCodingResponseV1> {
    override fun serialize(
        geoCodingResponseV1: GeoCodingResponseV1,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement = JsonObject().apply {
        // A null request matches neither branch, so the output then has no request key.
        when (val geoRequest = geoCodingResponseV1.request) {
            is GeoCodingResponseV1.Request.Address -> add("request", JsonPrimitive(geoRequest.address))
            is GeoCodingResponseV1.Request.Coordinates -> add("request", context.serialize(geoRequest.coordinates))
        }
        add("results", context.serialize(geoCodingResponseV1.results))
    }
}
