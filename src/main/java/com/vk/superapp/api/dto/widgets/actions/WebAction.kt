package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcelable
import org.json.JSONObject

/**
 * What a tap on a widget element does. Each kind says its "type" as the server names it, may carry
 * an action to fall back on, and a label for accessibility services.
 */
abstract class WebAction : Parcelable {

    abstract val fallbackAction: WebAction?

    abstract val accessibilityLabel: String?

    abstract val type: String

    override fun describeContents(): Int = 0

    companion object {
        /** The action the JSON describes; null for no JSON or a type without a class here. */
        @JvmStatic
        fun parse(json: JSONObject?): WebAction? {
            if (json == null) return null
            return runCatching {
                when (json.optString("type")) {
                    "call" -> WebActionCall.parse(json)
                    "open_url" -> WebActionOpenUrl.parse(json)
                    "open_native_app" -> WebActionOpenNativeApp.parse(json)
                    "open_app", "open_mini_app" -> WebActionOpenVkApp.parse(json)
                    "callback" -> WebActionCallback.parse(json)
                    "send_message" -> WebActionSendMessage.parse(json)
                    "open_section" -> WebActionOpenSection.parse(json)
                    "grant_access" -> WebActionRequestPermission.parse(json)
                    "locality_picker" -> WebActionLocalityPicker.parse(json)
                    else -> null
                }
            }.getOrNull()
        }

        /** Parses the action given as JSON text, as some payloads carry it. */
        @JvmStatic
        fun parse(json: String?): WebAction? =
            json?.let { runCatching { JSONObject(it) }.getOrNull() }?.let { parse(it) }

        @JvmStatic
        fun parseFallbackAction(json: JSONObject): WebAction? = parse(json.optJSONObject("fallback_action"))

        @JvmStatic
        fun parseAccessibilityLabel(json: JSONObject): String? =
            json.optJSONObject("accessibility")?.optString("label")?.takeIf { it.isNotEmpty() }
                ?: json.optString("accessibility_label").takeIf { it.isNotEmpty() }
    }
}
