/*
 * Turns the model back into org.json types, recursing through nested JsonObject and JsonArray
 * values and dropping priorities.
 */
package ru.pelraro.utils.json.modifier

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ModelToJsonMapper {

    private fun convertArray(source: JsonArray): JSONArray {
        val array = JSONArray()
        // Strict values come first, then solid ones, each in ascending index; gaps vanish, so
        // strict index 7 with solid 0 and 1 gives [s7, s0, s1].
        source.getStrictValues().forEach { array.put(convertValue(it)) }
        source.getSolidValues().forEach { array.put(convertValue(it)) }
        return array
    }

    private fun convertValue(value: Any): Any = when (value) {
        is JsonObject -> toJson(value)
        is JsonArray -> convertArray(value)
        else -> value
    }

    @Throws(JSONException::class)
    fun toJson(source: JsonObject): JSONObject {
        val json = JSONObject()
        source.getEntries().forEach { json.put(it.key, convertValue(it.value.value)) }
        return json
    }
}
