package com.vk.superapp.api.dto.geo.coder

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * Version 1 answer: what was asked (an address or coordinates) and the places found.
 */
class GeoCodingResponseV1(
    val request: Request?,
    val results: Array<Results>
) : GeoCodingResponse() {

    abstract class Request {
        /** The address as the server echoed it, kept as plain text. */
        class Address(val address: String) : Request()

        class Coordinates(val coordinates: List<Float>) : Request()
    }

    /**
     * One place found. Its JSON is kept as it came, so writing it back gives the web app every
     * field the server sent.
     */
    @JsonAdapter(Results.Adapter::class)
    class Results(val json: JsonElement) {

        class Adapter : JsonSerializer<Results>, JsonDeserializer<Results> {
            override fun serialize(src: Results, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = src.json

            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Results = Results(json)
        }
    }
}
