/*
 * Serves as the abstract Parcelable base for widgets and builds concrete widgets from JSON. The
 * companion's parse reads the "type" string and hands the object to the matching subtype parser.
 * It then sets the mutable updateOptions and promoState from the same JSON and returns the outcome
 * as a Result, so no exception escapes. Small helpers read the payload hash, uid and size, with
 * fallbacks for absent keys. Subclasses supply the header icon type and two kinds of copy: one
 * with a new enabled state, one with a new payload.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.getStringOrNull
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.UpdateOptions
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.greeting.SuperAppWidgetGreetingV2
import com.vk.superapp.ui.widgets.menu.SuperAppWidgetCustomMenu
import com.vk.superapp.ui.widgets.miniwidgets.SuperAppMiniWidget
import com.vk.superapp.ui.widgets.scroll.SuperAppWidgetInternalScroll
import org.json.JSONException
import org.json.JSONObject

/**
 * updateOptions and promoState start null; parse fills them in after the subtype has been built.
 */
public abstract class SuperAppWidget internal constructor(
    public open val ids: WidgetIds,
    public open val type: String,
    public open val trackCode: String,
    public open var size: SuperAppWidgetSize,
    public open var queueSettings: QueueSettings,
    public open val settings: WidgetSettings,
    public open val weight: Double,
    public open val payloadHash: String,
    public var updateOptions: UpdateOptions? = null,
    public var promoState: String? = null
) : Parcelable {

    /**
     * Reads fields in declaration order; size arrives as an ordinal into
     * SuperAppWidgetSize.values(), and the two trailing mutable fields stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readDouble(),
        parcel.readString()!!
    )

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    public override fun describeContents(): Int = 0

    public abstract val headerRightImageType: HeaderRightImageType

    /**
     * The default reuses the current enabled flag, so a plain createCopy() keeps it unchanged.
     */
    public abstract fun createCopy(isEnabled: Boolean = settings.isEnabled): SuperAppWidget

    /**
     * JSON errors from rebuilding with a new payload reach the caller directly rather than
     * becoming a Result.
     */
    @Throws(JSONException::class)
    public abstract fun createCopyWithPayloadAndPayloadHash(
        jsonPayload: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget

    /**
     * Exact, case-sensitive match, so "Games" returns false.
     */
    fun isGames(): Boolean {
        return type == "games"
    }

    companion object {
        /**
         * Only builds the exception with the widget id; the caller decides whether to throw it.
         */
        fun getEmptyUidError(widget: SuperAppWidget): Throwable {
            return IllegalArgumentException("Widget UID is empty, widgetId=${widget.ids.id}")
        }

        /**
         * optString also yields "" for a missing key, so the result is never null.
         */
        fun parsePayloadHash(jsonWidget: JSONObject?): String {
            return jsonWidget?.optString("payload_hash") ?: ""
        }

        /**
         * Null only when jsonWidget is null; a missing "uid" key gives "".
         */
        fun parseWidgetUid(jsonWidget: JSONObject?): String? {
            return jsonWidget?.optString("uid")
        }

        /**
         * Compares enum names ignoring case; a missing "size" reads as "", matches nothing and
         * falls back to REGULAR.
         */
        fun parseSize(jsonWidget: JSONObject?): SuperAppWidgetSize {
            return jsonWidget?.optString("size")?.let { size ->
                SuperAppWidgetSize.values().firstOrNull {
                    it.name.equals(size, true)
                } ?: SuperAppWidgetSize.REGULAR
            } ?: SuperAppWidgetSize.REGULAR
        }

        fun parse(jsonWidget: JSONObject?, objects: WidgetObjects): Result<SuperAppWidget> = try {
            // optString returns "" for a missing key, so type is null only when jsonWidget itself
            // is null.
            val type = jsonWidget?.optString("type")

            // Branches are tried top to bottom; a type with no branch, "" included, reaches else
            // and throws.
            val widget = when {
                type == null -> throw IllegalArgumentException("Unexpected widget type: $type")
                // Both type strings go to the same parser.
                type == "dock_block" || type == "showcase_menu" -> SuperAppWidgetCustomMenu.parse(
                    jsonWidget
                )
                type == "assistant_v2" -> SuperAppWidgetAssistantV2.parse(jsonWidget)
                type == "coupon" -> SuperAppWidgetCoupon.parse(jsonWidget)
                type == "horizontal_button_scroll" ->
                    SuperAppWidgetInternalScroll.parse(jsonWidget)
                // These seven types are the only ones whose parser receives objects.
                type == "universal_informer"
                        || type == "universal_scroll"
                        || type == "universal_internal"
                        || type == "universal_table"
                        || type == "universal_counter"
                        || type == "universal_placeholder"
                        || type == "universal_card" -> UniversalWidget.parse(
                    jsonWidget,
                    objects
                )
                type == "vk_run" -> SuperAppWidgetVkRun.parse(jsonWidget)
                type == "greeting_v2" -> SuperAppWidgetGreetingV2.parse(jsonWidget)
                type == "vkpay_slim" -> SuperAppWidgetVkPay.parse(jsonWidget)
                type == "exchange_rates" -> SuperAppWidgetExchange.parse(jsonWidget)
                type == "mini_widgets" -> SuperAppMiniWidget.parse(jsonWidget)
                type == "music" -> SuperAppWidgetMusic.parse(jsonWidget)
                type == "promo" -> SuperAppWidgetPromo.parse(jsonWidget)
                type == "greeting" -> SuperAppWidgetGreeting.parse(jsonWidget)
                type == "ads_easy_promote" -> SuperAppWidgetAdsPromote.parse(jsonWidget)
                type == "onboarding_panel" -> SuperAppWidgetOnboardingPanel.parse(jsonWidget)
                type == "assistant" -> SuperAppWidgetAssistant.parse(jsonWidget)
                type == "covid_dynamic" -> SuperAppWidgetCoronaDynamic.parse(jsonWidget)
                else -> throw IllegalArgumentException("Unexpected widget type: $type")
            }

            // Without "update_options" the field keeps its null default.
            jsonWidget?.optJSONObject("update_options")?.let {
                widget.updateOptions = UpdateOptions.parse(it)
            }

            // A missing "payload" object fails the whole parse
            jsonWidget?.getJSONObject("payload")
                ?.getStringOrNull("state")
                ?.let { widget.promoState = it }

            Result.success(widget)
        } catch (e: Exception) {
            WebLogger.e(e)
            Result.failure(e)
        }
    }
}
