package com.vk.superapp.api.internal.requests.app

import org.json.JSONObject

/**
 * What the platform suggests for a mini app (recommend it, pin it to the home screen, ...) and
 * when: on start, or on close once [showOnCloseAfter] seconds have passed.
 */
data class AddActionSuggestion(
    val needToShowOnStart: Boolean,
    val needToShowOnClose: Boolean,
    val showOnCloseAfter: Long,
    val actionType: Action,
    val recommendationText: String
) {
    enum class Action(val type: String?) {
        RECOMMEND("recommend"),
        ADD_TO_MAIN_SCREEN("add_to_main_screen"),
        RECOMMENDATION_FROM_NOTIFICATION("recommendation_notification"),
        NOTIFICATIONS_AUTO_PERMISSION("notifications_auto_permission"),
        NONE(null)
    }

    companion object {
        /** Shown on close only when "need_to_show_on_close_time" is given; an unknown "type" is NONE. */
        fun parse(json: JSONObject): AddActionSuggestion {
            val type = json.optString("type")
            return AddActionSuggestion(
                needToShowOnStart = json.optBoolean("need_to_show_on_start"),
                needToShowOnClose = json.has("need_to_show_on_close_time"),
                showOnCloseAfter = json.optLong("need_to_show_on_close_time"),
                actionType = Action.values().firstOrNull { it.type == type } ?: Action.NONE,
                recommendationText = json.optString("type_recommendation_info")
            )
        }
    }
}
