package com.vk.superapp.ui.uniwidgets.dto

import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.FooterBlock
import com.vk.superapp.ui.uniwidgets.blocks.HeaderBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import org.json.JSONObject

/**
 * A widget the server lays out from blocks: a header, a body that [bodyAction] opens and an
 * optional footer. [actionTitle] names the body's action.
 */
abstract class UniversalWidget(
    ids: WidgetIds,
    type: String,
    trackCode: String,
    queueSettings: QueueSettings,
    settings: WidgetSettings,
    widgetWeight: Double,
    payloadHash: String,
    open val bodyAction: WebAction?,
    open val additionalHeaderAction: WebAction?,
    open val actionTitle: String
) : SuperAppWidget(ids, type, trackCode, SuperAppWidgetSize.REGULAR, queueSettings, settings, widgetWeight, payloadHash) {

    abstract fun hasHeader(): Boolean

    abstract fun hasFooter(): Boolean

    companion object {
        /** The universal widget of [json]'s type; a universal type without a layout here is refused. */
        fun parse(json: JSONObject, objects: WidgetObjects): UniversalWidget = when (val type = json.getString("type")) {
            "universal_card" -> CardUniWidget.parse(json, objects)
            "universal_internal" -> InternalUniWidget.parse(json, objects)
            else -> throw IllegalArgumentException("Unsupported universal widget type: $type")
        }

        /** The header from "header_title" (none when empty), its 24dp "header_icon" and "additional_header". */
        fun parseHeader(payload: JSONObject): BaseBlock {
            val title = payload.optString("header_title")
            if (title.isEmpty()) return EmptyBlock
            val icon = WebImage.parse(payload.optJSONArray("header_icon")).getImageByWidthAtLeast(Screen.dp(24))?.url
            return HeaderBlock.create(icon, null, title, payload.optString("additional_header"))
        }

        fun parseAction(payload: JSONObject): WebAction? = WebAction.parse(payload.optJSONObject("action"))

        /** The "footer": an accent button or a user stack, each from its "payload"; null for none or another type. */
        fun parseFooter(payload: JSONObject, objects: WidgetObjects): FooterBlock? {
            val footer = payload.optJSONObject("footer") ?: return null
            val body = footer.optJSONObject("payload") ?: return null
            return when (footer.optString("type")) {
                FooterBlock.FooterButton.TYPE -> FooterBlock.FooterButton.parse(body)
                FooterBlock.FooterStack.TYPE -> FooterBlock.FooterStack.parse(body, objects)
                else -> null
            }
        }
    }
}
