/*
 * Turns a geocoding JSON object into a GeoCodingResponseV1 from its request and results values.
 * The JSON shape of the request picks its variant. A plain Gson maps the results array.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingDeserializer

import java.lang.reflect.Type

internal class GeoCodingV1Deserializer: GeoCodingDeserializer<GeoCodingResponseV1> {

    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GeoCodingResponseV1 {
        val gson = Gson()
        val jObject = jsonElement.asJsonObject
        val requestJsonElement = jObject["request"]
        // A string or other primitive becomes an Address, e.g. "Moscow". An array such as [55.7,
        // 37.6] becomes Coordinates of floats. A missing key, JSON null or an object gives a null
        // request.
        val request = if (requestJsonElement != null) {
            if (requestJsonElement.isJsonPrimitive) {
                GeoCodingResponseV1.Request.Address(
                    address = requestJsonElement.asString
                )
            } else if (requestJsonElement.isJsonArray) {
                GeoCodingResponseV1.Request.Coordinates(
                    coordinates = requestJsonElement.asJsonArray.map { el -> el.asFloat }
                )
            } else null
        } else null
        // A fresh Gson does not see adapters registered on the context, so Results use default
        // reflective mapping. The results key must be present as an array.
        val resultsArray = gson.fromJson(
            jObject["results"].asJsonArray,
            Array<GeoCodingResponseV1.Results>::class.java
        )
        return GeoCodingResponseV1(request, resultsArray)
    }
}
