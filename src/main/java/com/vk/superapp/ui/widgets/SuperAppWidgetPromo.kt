package com.vk.superapp.ui.widgets

import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONArray
import org.json.JSONObject

/** A promo widget: the mini apps it promotes, under the common widget fields. */
data class SuperAppWidgetPromo(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    val basePayload: WidgetBasePayload,
    val apps: List<WidgetAppItem>
) : SuperAppWidget(ids, type, basePayload.trackCode, size, queueSettings, settings, basePayload.weight, payloadHash) {

    override val headerRightImageType: HeaderRightImageType
        get() = basePayload.headerRightImageType

    /** Only the enabled flag changes; isUnremovable carries over. */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetPromo =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))

    /** A null hash keeps the current one. */
    override fun createCopyWithPayloadAndPayloadHash(jsonPayload: JSONObject, objects: WidgetObjects, payloadHash: String?): SuperAppWidget =
        copy(basePayload = WidgetBasePayload.parse(jsonPayload), apps = jsonPayload.optJSONArray("items").parseApps(), payloadHash = payloadHash ?: this.payloadHash)

    companion object {
        /** The common fields come from the outer json, the rest from its required "payload" object. */
        fun parse(json: JSONObject): SuperAppWidgetPromo = json.getJSONObject("payload").let { payload ->
            SuperAppWidgetPromo(
                WidgetIds.parse(json), json.getString("type"), parseSize(json), QueueSettings.parse(json),
                WidgetSettings.parse(json), parsePayloadHash(json), WidgetBasePayload.parse(payload),
                payload.optJSONArray("items").parseApps()
            )
        }
    }
}

/** The apps of a promo payload; an item that does not parse is left out. */
private fun JSONArray?.parseApps(): List<WidgetAppItem> =
    if (this == null) emptyList() else (0 until length()).mapNotNull { optJSONObject(it)?.let(WidgetAppItem::parse) }
