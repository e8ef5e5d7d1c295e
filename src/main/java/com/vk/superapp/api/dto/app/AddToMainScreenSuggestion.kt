/*
 * Builds the start-up and close-time display flags of a main-screen suggestion from JSON.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.extensions.getLongOrNull
import org.json.JSONException
import org.json.JSONObject

data class AddToMainScreenSuggestion(
    val needToShowOnStart: Boolean,
    val needToShowOnClose: Boolean,
    val showOnCloseAfter: Long
) {
    companion object {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): AddToMainScreenSuggestion {
            // Only whether this key yields a value decides needToShowOnClose. For example, 30
            // gives true and 30, while null gives false and 0.
            val showOnCloseAfter = json.getLongOrNull("need_to_show_on_close_time")
            return AddToMainScreenSuggestion(
                json.optBoolean("need_to_show_on_start", false),
                showOnCloseAfter != null,
                showOnCloseAfter ?: 0
            )
        }
    }
}
