package com.vk.superapp.api.dto.birthday

import com.vk.core.extensions.getStringOrNull
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONObject

/**
 * Model of the superapp birthday button.
 *
 * @param title button title.
 * @param action button action.
 */
data class SuperAppBirthdayButton(
    val title: String?,
    val action: WebAction?
) {
    companion object {
        /**
         * Title is read from a nested object's "value" key, not a plain string.
         */
        fun parse(json: JSONObject): SuperAppBirthdayButton =
            SuperAppBirthdayButton(
                title = json.optJSONObject("title")?.let { it.getStringOrNull("value") },
                action = json.optJSONObject("action")?.let { WebAction.parse(it) }
            )
    }
}
