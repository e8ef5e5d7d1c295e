/*
 * Flattens a ReachabilityMatrixRequest into one JSON object. Params and extra are each serialized
 * through the Gson context, and their top-level keys are copied into the result, params first.
 * When extra serializes to JSON null, only the params keys are returned.
 */
package com.vk.superapp.api.dto.geo.matrix.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import java.lang.reflect.Type

class ReachabilityMatrixSerializer : JsonSerializer<ReachabilityMatrixRequest> {
    override fun serialize(
        request: ReachabilityMatrixRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val result = JsonObject()

        // params must serialize to a JSON object, or asJsonObject throws.
        val params = context.serialize(request.params).asJsonObject
        val extra = context.serialize(request.extra)

        for (key in params.keySet()) result.add(key, params[key])
        if (extra.isJsonNull) return result //if extra has not parameters

        val extraObject = extra.asJsonObject
        // JsonObject.add replaces existing keys, so extra overrides params on a clash.
        for (key in extraObject.asJsonObject.keySet()) result.add(key, extraObject[key])

        return result
    }
}
