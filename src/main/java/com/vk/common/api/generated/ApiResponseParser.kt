/*
 * Turns a JSON answer read from a Gson JsonReader into a typed result.
 */
package com.vk.common.api.generated

import com.google.gson.stream.JsonReader

fun interface ApiResponseParser<T> {
    fun parseResponse(jsonReader: JsonReader): T
}
