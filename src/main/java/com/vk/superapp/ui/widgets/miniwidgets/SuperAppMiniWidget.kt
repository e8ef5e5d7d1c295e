package com.vk.superapp.ui.widgets.miniwidgets

import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import com.vk.superapp.ui.widgets.WidgetBasePayload
import org.json.JSONObject

/** A row of mini widgets, shown with its common widget fields. */
data class SuperAppMiniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    val basePayload: WidgetBasePayload,
) : SuperAppWidget(ids, type, basePayload.trackCode, size, queueSettings, settings, basePayload.weight, payloadHash) {

    override val headerRightImageType: HeaderRightImageType
        get() = basePayload.headerRightImageType

    /** Only the enabled flag changes; isUnremovable carries over. */
    override fun createCopy(isEnabled: Boolean): SuperAppMiniWidget =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))

    /** A null hash keeps the current one. */
    override fun createCopyWithPayloadAndPayloadHash(jsonPayload: JSONObject, objects: WidgetObjects, payloadHash: String?): SuperAppWidget =
        copy(basePayload = WidgetBasePayload.parse(jsonPayload), payloadHash = payloadHash ?: this.payloadHash)

    companion object {
        /** The common fields come from the outer json, the rest from its required "payload" object. */
        fun parse(json: JSONObject): SuperAppMiniWidget = json.getJSONObject("payload").let { payload ->
            SuperAppMiniWidget(
                WidgetIds.parse(json), json.getString("type"), parseSize(json), QueueSettings.parse(json),
                WidgetSettings.parse(json), parsePayloadHash(json), WidgetBasePayload.parse(payload),
            )
        }
    }
}
