/*
 * Rewrites a JSONObject by expanding dotted and indexed keys into a model, then turning that model
 * back into a JSONObject.
 */
package ru.pelraro.utils.json.modifier

import org.json.JSONException
import org.json.JSONObject

class JsonFormatModifier {
    @Throws(DuplicateKeyException::class, JSONException::class)
    fun convert(source: JSONObject): JSONObject {
        val map = JsonToModelMapper().map(source)
        return ModelToJsonMapper().toJson(map)
    }
}
