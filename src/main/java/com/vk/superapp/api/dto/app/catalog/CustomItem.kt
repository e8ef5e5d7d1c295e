package com.vk.superapp.api.dto.app.catalog

import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * An entry of a paginated catalog section: [name] under its [image], with the [action] a tap runs and its
 * badge; [uid] names it when its badge is marked as seen.
 */
@Parcelize
data class CustomItem(
    val uid: String?,
    val name: String,
    val image: WebImage?,
    val action: WebAction?,
    val badgeInfo: BadgeInfo?,
    val trackCode: String
) : Parcelable {
    companion object {
        fun parse(json: JSONObject, sectionTrackCode: String): CustomItem = CustomItem(
            uid = json.optString("uid").ifEmpty { null },
            name = json.getString("name"),
            image = json.optJSONArray("images")?.let { WebImage.parse(it) },
            action = WebAction.parse(json.optJSONObject("action")),
            badgeInfo = json.optJSONObject("badge_info")?.let(BadgeInfo::parse),
            trackCode = json.optString("track_code").ifEmpty { sectionTrackCode }
        )
    }
}
