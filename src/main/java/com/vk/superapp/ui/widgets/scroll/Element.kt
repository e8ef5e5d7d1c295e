/*
 * Defines the base for elements in a scroll widget and turns a JSON object into one. Every element
 * is a SuperAppWidget of compact size with WidgetSettings(true, true). The constructor values are
 * kept in private fields and exposed again through the overridden properties. parse reads the
 * shared fields once, then builds a VkPayElement for the VK Pay type and a DefaultElement for
 * every other type string.
 */
package com.vk.superapp.ui.widgets.scroll

import com.vk.core.extensions.getLongOrNull
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import org.json.JSONException
import org.json.JSONObject

abstract class Element(
    private val elementIds: WidgetIds,
    private val elementType: String,
    private val elementTrackCode: String,
    private val elementWeight: Double,
    private var elementQueueSettings: QueueSettings,
    private val elementPayloadHash: String
) : SuperAppWidget(
    elementIds,
    elementType,
    elementTrackCode,
    SuperAppWidgetSize.COMPACT,
    elementQueueSettings,
    WidgetSettings(true, true),
    elementWeight,
    elementPayloadHash
) {

    /**
     * Lets callers swap the badge without knowing the concrete subclass.
     */
    abstract fun createCopy(badgeInfo: BadgeInfo?): Element

    /**
     * Zero means the parcel contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override val ids: WidgetIds
        get() = elementIds

    override val type: String
        get() = elementType

    override val trackCode: String
        get() = elementTrackCode

    /**
     * Settable so queue settings can be replaced after parsing; the setter writes the private
     * field that the getter reads.
     */
    override var queueSettings: QueueSettings
        get() = elementQueueSettings
        set(value) {
            elementQueueSettings = value
        }

    override val weight: Double
        get() = elementWeight

    override val payloadHash: String
        get() = elementPayloadHash

    /**
     * Elements never show an image on the right of a header.
     */
    override val headerRightImageType: HeaderRightImageType
        get() = HeaderRightImageType.NONE

    abstract val action: WebAction?

    abstract val title: String

    abstract val subtitle: String?

    abstract val image: WebImage?

    abstract val badgeInfo: BadgeInfo?

    companion object {
        // Type strings as sent in the "type" field; parse gives only TYPE_VK_PAY its own subclass,
        // so the others produce a DefaultElement.
        const val TYPE_VK_PAY = "hb_vk_pay"
        const val TYPE_COUPONS = "hb_coupons"
        const val TYPE_ADS = "hb_ads_easy_promote"
        const val TYPE_MINIAPPS = "hb_mini_apps"

        // Throws JSONException when "action" is missing or is not an object, or when a title or
        // subtitle object is present but has no "value". A missing title becomes an empty string
        // and a missing subtitle becomes null.
        @Throws(JSONException::class)
        fun parse(obj: JSONObject): Element {
            val ids = WidgetIds.parse(obj)
            val type = obj.optString("type")
            val payload = obj.optJSONObject("payload")

            val trackCode = obj.optString("track_code") ?: ""
            val action = WebAction.parse(obj.getJSONObject("action"))
            val title = obj.optJSONObject("title")?.getString("value") ?: ""
            val subtitle = obj.optJSONObject("subtitle")?.getString("value")

            val image = WebImage.parse(obj.optJSONArray("header_icon"))

            val queueSettings = QueueSettings.parse(obj)
            val badgeInfo = obj.optJSONObject("badge_info")?.let { BadgeInfo.parse(it) }

            // Weight is read from inside payload, not from the top level; without a payload or a
            // numeric weight it is 0.0.
            val weight = payload?.optDouble("weight", 0.0) ?: 0.0
            val payloadHash = parsePayloadHash(obj)

            return when (type) {
                TYPE_VK_PAY -> {
                    // VK Pay fields fall back one by one: a payload of {"status": "active"} gives
                    // status active, currency RUB, and whatever getLongOrNull returns for the
                    // absent balance.
                    val status = payload?.optString("status", "inactive") ?: "inactive"
                    val currency = payload?.optString("currency", "RUB") ?: "RUB"
                    val balance = payload?.getLongOrNull("balance")

                    VkPayElement(
                        ids = ids,
                        type = type,
                        trackCode = trackCode,
                        queueSettings = queueSettings,
                        action = action,
                        title = title,
                        subtitle = subtitle,
                        image = image,
                        status = status,
                        currency = currency,
                        balance = balance,
                        badgeInfo = badgeInfo,
                        weight = weight,
                        payloadHash = payloadHash
                    )
                }

                else -> {
                    // Any other type, including the empty string that optString returns when
                    // "type" is absent, keeps only the shared fields.
                    DefaultElement(
                        ids = ids,
                        type = type,
                        trackCode = trackCode,
                        queueSettings = queueSettings,
                        action = action,
                        title = title,
                        subtitle = subtitle,
                        image = image,
                        badgeInfo = badgeInfo,
                        weight = weight,
                        payloadHash = payloadHash
                    )
                }
            }
        }
    }
}
