/*
 * Holds one named feature toggle read from a JSON object, with enabled defaulting to false when
 * the key is absent.
 */
package com.vk.superapp.api.dto.account

import com.vk.core.extensions.getOptStringOrNull
import org.json.JSONException
import org.json.JSONObject

data class AccountAnonymousFeature(
    val name: String,
    val enabled: Boolean,
    val value: String?
) {
    companion object {
        @Throws(JSONException::class)
        fun parse(j: JSONObject): AccountAnonymousFeature {
            // A missing name makes getString throw JSONException, which parse declares to its
            // callers.
            val name = j.getString("name")
            val enabled = j.optBoolean("enabled", false)
            val value = j.getOptStringOrNull("value")
            return AccountAnonymousFeature(name, enabled, value)
        }
    }
}
