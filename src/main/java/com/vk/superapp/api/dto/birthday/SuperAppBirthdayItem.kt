package com.vk.superapp.api.dto.birthday

import com.vk.core.extensions.getLongOrNull
import com.vk.core.extensions.getStringOrNull
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONObject

/**
 * Model of the superapp birthday item.
 *
 * @param id item id.
 * @param text item text.
 * @param subtitle item subtitle.
 * @param appId app id.
 * @param image item images.
 * @param action action on click.
 */
data class SuperAppBirthdayItem(
    val id: String?,
    val text: String?,
    val subtitle: String?,
    val appId: Long?,
    val image: WebImage?,
    val action: WebAction?
) {
    companion object {
        /**
         * Every field is optional; absent keys become null instead of throwing.
         */
        fun parse(json: JSONObject): SuperAppBirthdayItem =
            SuperAppBirthdayItem(
                id = json.getStringOrNull("id"),
                text = json.getStringOrNull("text"),
                subtitle = json.getStringOrNull("subtitle"),
                appId = json.getLongOrNull("app_id"),
                image = json.optJSONArray("image")?.let(WebImage.CREATOR::parse),
                action = WebAction.parse(json.optJSONObject("action"))
            )
    }
}
