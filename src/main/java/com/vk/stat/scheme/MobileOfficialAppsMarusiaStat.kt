/*
 * Defines the JSON shapes of statistics payloads for a conversational assistant, built as plain
 * Kotlin data classes and enums that Gson maps through @SerializedName. Conversation items,
 * reading items and app widget items nest the smaller item types as optional fields.
 * TypeConversationItem and TypeReadingItem implement several SchemeStat Payload interfaces, so
 * either can be passed wherever those payload types are expected. App widget items can only be
 * built through a factory, which sets the type tag from the payload it receives.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

/**
 * Declares no members of its own and serves only as a namespace for the nested types below.
 */
interface MobileOfficialAppsMarusiaStat {
    /**
     * Only text is required, and skill stays null unless the caller supplies it.
     */
    data class TypeSuggest(
        @SerializedName("text")
        val text: String,
        @SerializedName("skill")
        val skill: String? = null,
    )

    /**
     * Only type is required, and nothing in the class ties any optional field to a particular type
     * value. A caller building, say, a SUGGESTS item must fill suggestsItem itself, because a
     * mismatched or missing field is not rejected here.
     */
    data class TypeConversationItem(
        @SerializedName("type")
        val type: Type,
        @SerializedName("link")
        val link: String? = null,
        @SerializedName("suggests_item")
        val suggestsItem: TypeSuggestsItem? = null,
        @SerializedName("skill")
        val skill: String? = null,
        @SerializedName("intent")
        val intent: String? = null,
        @SerializedName("entry_point")
        val entryPoint: SchemeStat.EventScreen? = null,
        @SerializedName("gradient_entry_point")
        val gradientEntryPoint: GradientEntryPoint? = null,
        @SerializedName("message")
        val message: TypeMessageItem? = null,
        @SerializedName("chat_screenshot_source")
        val chatScreenshotSource: ChatScreenshotSource? = null,
        @SerializedName("chat_screenshot_share_item")
        val chatScreenshotShareItem: SchemeStat.TypeShareItem? = null,
        @SerializedName("kws_setting_enabled")
        val kwsSettingEnabled: Boolean? = null,
        @SerializedName("app_widget_item")
        val appWidgetItem: TypeAppWidgetItem? = null,
        @SerializedName("sdk_initialization_item")
        val sdkInitializationItem: TypeSdkInitializationItem? = null,
        @SerializedName("universal_widget_item")
        val universalWidgetItem: TypeUniversalWidgetItem? = null,
    ) : SchemeStat.TypeAction.Payload, SchemeStat.NavigationScreenInfoItem.Payload, SchemeStat.TypeView.Payload, SchemeStat.TypeAwayItem.Payload, SchemeStat.TypeClick.Payload {
        // The strings in @SerializedName are what Gson writes and reads. Renaming a constant
        // leaves the JSON unchanged, but editing an annotation changes the value that is sent.
        enum class Type {
            @SerializedName("chat_open")
            CHAT_OPEN,

            @SerializedName("hint")
            HINT,

            @SerializedName("link")
            LINK,

            @SerializedName("keyboard")
            KEYBOARD,

            @SerializedName("suggests")
            SUGGESTS,

            @SerializedName("qr_vk_saved")
            QR_VK_SAVED,

            @SerializedName("qr_vk_shown")
            QR_VK_SHOWN,

            @SerializedName("qr_desktop_added")
            QR_DESKTOP_ADDED,

            @SerializedName("qr_desktop_removed")
            QR_DESKTOP_REMOVED,

            @SerializedName("qr_desktop_shown")
            QR_DESKTOP_SHOWN,

            @SerializedName("qr_desktop_click")
            QR_DESKTOP_CLICK,

            @SerializedName("music_search")
            MUSIC_SEARCH,

            @SerializedName("chat_screenshot")
            CHAT_SCREENSHOT,

            @SerializedName("kws_setting")
            KWS_SETTING,

            @SerializedName("permission")
            PERMISSION,

            @SerializedName("app_widget")
            APP_WIDGET,

            @SerializedName("sdk_initialization")
            SDK_INITIALIZATION,

            @SerializedName("universal_widget")
            UNIVERSAL_WIDGET,
        }

        // Used only through the optional gradientEntryPoint field, so leaving it null sends no
        // entry point of this kind.
        enum class GradientEntryPoint {
            @SerializedName("music_navbar")
            MUSIC_NAVBAR,

            @SerializedName("music_kws")
            MUSIC_KWS,

            @SerializedName("superapp_kws")
            SUPERAPP_KWS,
        }

        enum class ChatScreenshotSource {
            @SerializedName("system")
            SYSTEM,

            @SerializedName("navbar")
            NAVBAR,
        }
    }

    /**
     * The suggests list is non-nullable in Kotlin. Gson fills fields by reflection, though, so a
     * parsed object whose JSON lacks "suggests" can still hold null there.
     */
    data class TypeSuggestsItem(
        @SerializedName("suggests")
        val suggests: List<TypeSuggest>,
        @SerializedName("action_index")
        val actionIndex: Int? = null,
    )

    /**
     * Both widgetId and trackCode must be given when building the item; only action may be left
     * out.
     */
    data class TypeUniversalWidgetItem(
        @SerializedName("widget_id")
        val widgetId: Int,
        @SerializedName("track_code")
        val trackCode: String,
        @SerializedName("action")
        val action: String? = null,
    )

    /**
     * Carries only an integer length for the message, never its text, together with a direction
     * and a communication channel. Only playerType may be omitted.
     */
    data class TypeMessageItem(
        @SerializedName("message_direction")
        val messageDirection: MessageDirection,
        @SerializedName("text_length")
        val textLength: Int,
        @SerializedName("communication_type")
        val communicationType: CommunicationType,
        @SerializedName("player_type")
        val playerType: PlayerType? = null,
    ) {
        enum class MessageDirection {
            @SerializedName("incoming")
            INCOMING,

            @SerializedName("outgoing")
            OUTGOING,
        }

        enum class PlayerType {
            @SerializedName("serp")
            SERP,

            @SerializedName("player")
            PLAYER,
        }

        enum class CommunicationType {
            @SerializedName("kws")
            KWS,

            @SerializedName("suggest")
            SUGGEST,

            @SerializedName("button")
            BUTTON,
        }
    }

    /**
     * The private constructor makes create the only way to build this in Kotlin code, which keeps
     * type consistent with the payload field that is filled.
     */
    data class TypeAppWidgetItem private constructor(
        @SerializedName("type")
            val type: Type,
        @SerializedName("event")
            val event: Event?,
        @SerializedName("type_day_summary_app_widget_item")
            val typeDaySummaryAppWidgetItem: TypeDaySummaryAppWidgetItem?,
    ) {

        /**
         * Acts as a marker for the payloads that create accepts; in this code only
         * TypeDaySummaryAppWidgetItem implements it.
         */
        interface Payload

        companion object {
            /**
             * Picks type from the runtime class of payload. For example, create(Event.ADDED,
             * TypeDaySummaryAppWidgetItem("x")) yields type TYPE_DAY_SUMMARY_APP_WIDGET_ITEM,
             * event ADDED and that payload in typeDaySummaryAppWidgetItem. Any other Payload
             * implementation throws IllegalArgumentException. Supporting a new payload therefore
             * needs a Type constant, a constructor field and a branch here.
             */
            fun create(
                event: Event? = null,
                payload: Payload,
            ): TypeAppWidgetItem {
                return when (payload) {
                    is TypeDaySummaryAppWidgetItem -> TypeAppWidgetItem(
                        type = Type.TYPE_DAY_SUMMARY_APP_WIDGET_ITEM,
                        event = event,
                        typeDaySummaryAppWidgetItem = payload,
                    )

                    else -> throw IllegalArgumentException("payload must be one of (TypeDaySummaryAppWidgetItem)")
                }
            }
        }

        /**
         * Holds one constant, matching the single branch in create. Its serialized name is the
         * same as the JSON key of the payload field it tags.
         */
        enum class Type {
            @SerializedName("type_day_summary_app_widget_item")
            TYPE_DAY_SUMMARY_APP_WIDGET_ITEM,
        }

        /**
         * Optional, because create defaults event to null, so a widget item can be sent without an
         * added or removed event.
         */
        enum class Event {
            @SerializedName("added")
            ADDED,

            @SerializedName("removed")
            REMOVED,
        }
    }

    /**
     * Every field has a default, so TypeDaySummaryAppWidgetItem() is valid and gives a null
     * navigationSource.
     */
    data class TypeDaySummaryAppWidgetItem(
        @SerializedName("navigation_source")
        val navigationSource: String? = null,
    ) : TypeAppWidgetItem.Payload

    /**
     * @param articleId  article identifier
     * @param ownerId  owner identifier
     * @param audioLength  general audio length
     * @param speed  playback speed
     * @param volume  volume value
     * @param navScreen  navigation screen
     * @param startScreen  the screen where the player was started
     * @param source  playback start source
     * @param action  playback control event
     */
    data class TypeReadingItem(
        @SerializedName("article_id")
        val articleId: Int,
        @SerializedName("owner_id")
        val ownerId: Long,
        @SerializedName("audio_length")
        val audioLength: Int? = null,
        @SerializedName("speed")
        val speed: Int? = null,
        @SerializedName("volume")
        val volume: Int? = null,
        @SerializedName("nav_screen")
        val navScreen: SchemeStat.EventScreen? = null,
        @SerializedName("start_screen")
        val startScreen: SchemeStat.EventScreen? = null,
        @SerializedName("source")
        val source: Source? = null,
        @SerializedName("action")
        val action: Action? = null,
    ) : SchemeStat.TypeAction.Payload, SchemeStat.TypeView.Payload, SchemeStat.TypeClick.Payload {
        /**
         * The progress constants are spelled out in words because a Kotlin identifier cannot begin
         * with a digit. Their serialized names keep the short form, so TEN_P is written as "10p"
         * and NINETY_NINE_P as "99p".
         */
        enum class Action {
            @SerializedName("start")
            START,

            @SerializedName("pause")
            PAUSE,

            @SerializedName("continue")
            CONTINUE,

            @SerializedName("seek")
            SEEK,

            @SerializedName("player_expand")
            PLAYER_EXPAND,

            @SerializedName("player_minimize")
            PLAYER_MINIMIZE,

            @SerializedName("close")
            CLOSE,

            // playback progress events

            /** 10 % playback */
            @SerializedName("10p")
            TEN_P,

            /** 25 % playback */
            @SerializedName("25p")
            TWENTY_FIVE_P,

            /** 50 % playback */
            @SerializedName("50p")
            FIFTY_P,

            /** 75 % playback */
            @SerializedName("75p")
            SEVENTY_FIVE_P,

            /** 95 % playback */
            @SerializedName("95p")
            NINETY_FIVE_P,

            /** 99 % playback */
            @SerializedName("99p")
            NINETY_NINE_P,

            /** 100 % playback */
            @SerializedName("100p")
            ONE_HUNDRED_P,

            /** transition to article */
            @SerializedName("go_to_article")
            GO_TO_ARTICLE,

            @SerializedName("set_dream_timer")
            SET_DREAM_TIMER,
        }

        /**
         * Used through the optional source field, so a reading item may omit where playback was
         * started.
         */
        enum class Source {
            @SerializedName("snippet")
            SNIPPET,

            @SerializedName("article")
            ARTICLE,
        }
    }

    /**
     * Because type has a default, TypeSdkInitializationItem() is valid and carries a null type.
     */
    data class TypeSdkInitializationItem(
        @SerializedName("type")
        val type: Type? = null,
    ) {
        /**
         * Holds the start and finish values for the sdkInitializationItem field that a
         * conversation item may carry.
         */
        enum class Type {
            @SerializedName("start")
            START,

            @SerializedName("finish")
            FINISH,
        }
    }
}
