/*
 * Builds the email creation result from a JSON object, with a status flag, an optional reason and
 * optional suggestions.
 */
package com.vk.superapp.api.dto.email

import com.vk.core.extensions.toStringList
import org.json.JSONException
import org.json.JSONObject

data class EmailCreationResponse(
    val status: Boolean,
    val reason: String?,
    val suggestions: List<String>?
) {
    companion object {
        @Throws(JSONException::class)
        fun parse(json: JSONObject) =
            EmailCreationResponse(
                status = json.optBoolean("status"),
                reason = json.optString("reason"),
                suggestions = json.optJSONArray("suggestions")?.toStringList()
            )
    }
}
