package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Event classes of the app statistics scheme. Product events carry TypeNavgo, TypeView, TypeClick
 * or TypeAction; benchmark events carry an EventBenchmarkMain.Payload.
 */
interface SchemeStat {

    enum class EventScreen {
        @SerializedName("nowhere") NOWHERE
    }

    class EventProductMain {
        enum class Type {
            @SerializedName("type_navgo") TYPE_NAVGO,
            @SerializedName("type_view") TYPE_VIEW,
            @SerializedName("type_click") TYPE_CLICK,
            @SerializedName("type_action") TYPE_ACTION
        }

        interface Payload
    }

    class EventBenchmarkMain {
        interface Payload
    }

    class EventCustomMain {
        enum class Type {
            @SerializedName("type_dev_null_item") TYPE_DEV_NULL_ITEM
        }
    }

    class NavigationScreenInfoItem {
        interface Payload
    }

    class TypeAwayItem {
        interface Payload
    }

    class TypeClassifiedsView {
        interface Payload
    }

    class TypeNavgo : EventProductMain.Payload

    data class TypeView(
        @SerializedName("payload") val payload: Payload? = null
    ) : EventProductMain.Payload {
        interface Payload
    }

    data class TypeClick(
        @SerializedName("type") val type: String? = null,
        @SerializedName("target") val target: EventItem? = null,
        @SerializedName("type_ui_hint_item") val uiHintItem: TypeUiHintItem? = null,
        @SerializedName("payload") val payload: Payload? = null
    ) : EventProductMain.Payload {
        interface Payload

        companion object {
            fun create(target: EventItem? = null, uiHintItem: TypeUiHintItem? = null, payload: Payload? = null) =
                TypeClick(payload?.let { typeName(it) } ?: uiHintItem?.let { typeName(it) }, target, uiHintItem, payload)
        }
    }

    /** An action: its payload and the payload's type name, e.g. "type_ui_hint_item". */
    data class TypeAction(
        @SerializedName("type") val type: String,
        @SerializedName("payload") val payload: Payload
    ) : EventProductMain.Payload {
        interface Payload

        companion object {
            fun create(payload: Payload) = TypeAction(typeName(payload), payload)
        }
    }

    data class EventItem(
        @SerializedName("type") val type: Type,
        @SerializedName("id") val id: String? = null
    ) {
        enum class Type {
            @SerializedName("hint") HINT
        }

        class PersistenceSerializer : PlainPersistenceSerializer<EventItem>(EventItem::class.java)
    }

    data class TypeUiHintItem(
        @SerializedName("id") val id: String,
        @SerializedName("action") val action: Action,
        @SerializedName("time_spent_ms") val timeSpentMs: Int
    ) : TypeAction.Payload {
        enum class Action {
            @SerializedName("show") SHOW,
            @SerializedName("click") CLICK,
            @SerializedName("hide") HIDE
        }
    }

    data class TypeMessagingContactRecommendationsItem(
        @SerializedName("position") val position: Int,
        @SerializedName("track_code") val trackCode: String,
        @SerializedName("event_type") val eventType: EventType
    ) : TypeAction.Payload {
        enum class EventType {
            @SerializedName("show") SHOW,
            @SerializedName("hide") HIDE
        }
    }

    class TypeCastEventItem : TypeAction.Payload

    class TypeCallerIdEventItem : TypeAction.Payload

    class TypeEasterEggsItem : TypeAction.Payload

    data class TypeUniversalWidget(
        @SerializedName("unique_identifier") val uniqueIdentifier: String?,
        @SerializedName("event_name") val eventName: EventName,
        @SerializedName("uw_id") val uwId: String,
        @SerializedName("card_position") val cardPosition: Int,
        @SerializedName("element_ui_type") val elementType: ElementUiType,
        @SerializedName("list_index") val listIndex: Int
    ) : TypeAction.Payload {
        enum class ElementUiType {
            @SerializedName("widget") WIDGET,
            @SerializedName("item") ITEM
        }

        enum class EventName {
            @SerializedName("view") VIEW,
            @SerializedName("tap") TAP,
            @SerializedName("longtap") LONGTAP
        }

        class PersistenceSerializer : PlainPersistenceSerializer<TypeUniversalWidget>(TypeUniversalWidget::class.java)
    }

    /**
     * A free-form technical event: a name and numbered string and int slots. The named parameters
     * are what the slots mean for content decoding and long poll events.
     */
    data class TypeDevNullItem(
        @SerializedName("event") val name: String,
        @SerializedName("type") val type: String? = null,
        @SerializedName("str_value") val dataToDecode: String? = null,
        @SerializedName("int_value") val decodingTimeUs: Int? = null,
        @SerializedName("str_value_2") val apiMethodName: String? = null,
        @SerializedName("int_value_2") val compressedBytesCount: Int? = null,
        @SerializedName("str_value_3") val zstdDictVersion: String? = null,
        @SerializedName("int_value_3") val inputCount: Int? = null,
        @SerializedName("str_value_4") val strValue4: String? = null,
        @SerializedName("int_value_4") val intValue4: Int? = null,
        @SerializedName("str_value_5") val strValue5: String? = null,
        @SerializedName("int_value_5") val intValue5: Int? = null,
        @SerializedName("str_value_6") val strValue6: String? = null,
        @SerializedName("int_value_6") val intValue6: Int? = null,
        @SerializedName("str_value_7") val strValue7: String? = null,
        @SerializedName("int_value_7") val intValue7: Int? = null,
        @SerializedName("str_value_8") val strValue8: String? = null,
        @SerializedName("int_value_8") val intValue8: Int? = null,
        @SerializedName("str_value_9") val strValue9: String? = null,
        @SerializedName("int_value_9") val intValue9: Int? = null,
        @SerializedName("extra") val extra: Map<String, String?> = emptyMap()
    ) {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeDevNullItem>(TypeDevNullItem::class.java)

        companion object {
            /** The app start times event: the two flags go to int slots, the times to extra. */
            operator fun invoke(
                event: String,
                appStartTime: String? = null,
                wasManuallyUpdated: Int? = null,
                appInitTime: String? = null,
                appStartMethod: Int? = null,
                firstScreenTime: String? = null,
                firstFeedDataTime: String? = null,
                firstLongpollConnection: String? = null,
                firstFeedLoaderStartTime: String? = null,
                firstFeedLoaderEndTime: String? = null,
                firstLongpollEndConnection: String? = null,
                togglesInitTime: String? = null,
                feedLoadTimeStart: String? = null,
                feedCacheLoadTimeEnd: String? = null,
                firstLongpollOpen: String? = null,
                appContentProvidersInitTime: String? = null,
                mainActivityOnCreate: String? = null,
                homeFragmentOnCreate: String? = null,
                newsfeedFragmentOnCreate: String? = null
            ) = TypeDevNullItem(
                name = event,
                decodingTimeUs = wasManuallyUpdated,
                compressedBytesCount = appStartMethod,
                extra = linkedMapOf(
                    "app_start_time" to appStartTime,
                    "app_init_time" to appInitTime,
                    "first_screen_time" to firstScreenTime,
                    "first_feed_data_time" to firstFeedDataTime,
                    "first_longpoll_connection" to firstLongpollConnection,
                    "first_feed_loader_start_time" to firstFeedLoaderStartTime,
                    "first_feed_loader_end_time" to firstFeedLoaderEndTime,
                    "first_longpoll_end_connection" to firstLongpollEndConnection,
                    "toggles_init_time" to togglesInitTime,
                    "feed_load_time_start" to feedLoadTimeStart,
                    "feed_cache_load_time_end" to feedCacheLoadTimeEnd,
                    "first_longpoll_open" to firstLongpollOpen,
                    "app_content_providers_init_time" to appContentProvidersInitTime,
                    "main_activity_on_create" to mainActivityOnCreate,
                    "home_fragment_on_create" to homeFragmentOnCreate,
                    "newsfeed_fragment_on_create" to newsfeedFragmentOnCreate
                )
            )
        }
    }

    data class TypeAudioMessageTranscriptLoadingItem(
        @SerializedName("duration") val duration: Int,
        @SerializedName("is_completed") val isCompleted: Boolean,
        @SerializedName("has_stable_connection") val hasStableConnection: Boolean,
        @SerializedName("peer_id") val peerId: Int,
        @SerializedName("conversation_message_id") val conversationMessageId: Int,
        @SerializedName("audio_message_id") val audioMessageId: String,
        @SerializedName("actor") val actor: Actor
    ) : EventBenchmarkMain.Payload {
        enum class Actor {
            @SerializedName("auto") AUTO,
            @SerializedName("user") USER
        }
    }

    data class TypeAppLoadingApi(
        @SerializedName("network_info") val networkType: MobileOfficialAppsCoreDeviceStat.NetworkInfo,
        @SerializedName("method") val method: String,
        @SerializedName("error_type") val errorType: ErrorType,
        @SerializedName("ts_start_request") val tsStartRequest: String,
        @SerializedName("ts_end_request") val tsEndRequest: String,
        @SerializedName("retry") val retry: Int,
        @SerializedName("event_screen") val eventScreen: EventScreen,
        @SerializedName("error_fail_reason") val errorFailReason: String? = null,
        @SerializedName("payload") val payload: Payload? = null
    ) : EventBenchmarkMain.Payload {
        enum class ErrorType {
            @SerializedName("parse") PARSE,
            @SerializedName("timeout") TIMEOUT
        }

        interface Payload

        class PersistenceSerializer : PlainPersistenceSerializer<TypeAppLoadingApi>(TypeAppLoadingApi::class.java)

        companion object {
            fun create(
                networkType: MobileOfficialAppsCoreDeviceStat.NetworkInfo,
                method: String,
                errorType: ErrorType,
                tsStartRequest: String,
                tsEndRequest: String,
                retry: Int,
                eventScreen: EventScreen,
                errorFailReason: String? = null,
                payload: Payload? = null
            ) = TypeAppLoadingApi(
                networkType, method, errorType, tsStartRequest, tsEndRequest, retry, eventScreen,
                errorFailReason, payload
            )
        }
    }

    class TypeAppStarts : EventBenchmarkMain.Payload
    class TypeNetworkAudioItem : EventBenchmarkMain.Payload
    class TypeMiniAppStart : EventBenchmarkMain.Payload
    class TypeNetworkCommon : EventBenchmarkMain.Payload
    class TypeOpenWithUrl : EventBenchmarkMain.Payload
    class TypePerfPowerConsumption : EventBenchmarkMain.Payload
    class TypeSuperAppWidgetLoading : EventBenchmarkMain.Payload

    class TypeNetworkImagesItem : EventBenchmarkMain.Payload {
        enum class Protocol {
            ;
            class Serializer : LowerCaseEnumSerializer<Protocol>(Protocol::class.java)
        }
    }

    class TypeInstallReferrer : EventBenchmarkMain.Payload {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeInstallReferrer>(TypeInstallReferrer::class.java)
    }

    class TypeShareItem

    class StoryStickerItem {
        enum class Style {
            ;
            class Serializer : LowerCaseEnumSerializer<Style>(Style::class.java)
        }
    }

    class PrivacyItem {
        enum class PrivacyType {
            ;
            class Serializer : LowerCaseEnumSerializer<PrivacyType>(PrivacyType::class.java)
        }
    }

    class NetworkSignalInfo {
        enum class SignalStrength {
            ;
            class Serializer : LowerCaseEnumSerializer<SignalStrength>(SignalStrength::class.java)
        }
    }

    class StoryGraffitiItem {
        enum class Brush {
            ;
            class Serializer : LowerCaseEnumSerializer<Brush>(Brush::class.java)
        }
    }

    enum class TypeNetworkProtocol {
        ;
        class Serializer : LowerCaseEnumSerializer<TypeNetworkProtocol>(TypeNetworkProtocol::class.java)
    }

    class TypeVkConnectNavigationItem {
        enum class EventType {
            ;
            class Serializer : LowerCaseEnumSerializer<EventType>(EventType::class.java)
        }
    }

    /** The answer of a method with no result: 1 means done. */
    enum class BaseOkResponse(val value: Int) {
        OK(1);

        class Serializer : JsonSerializer<BaseOkResponse>, JsonDeserializer<BaseOkResponse> {
            override fun serialize(src: BaseOkResponse?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                JsonPrimitive(src?.value)

            override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BaseOkResponse? =
                values().firstOrNull { it.value == json?.asInt }
        }
    }

    class TypeFeedScreenInfo {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeFeedScreenInfo>(TypeFeedScreenInfo::class.java)
    }

    class TypeVoipCallItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeVoipCallItem>(TypeVoipCallItem::class.java)
    }

    class TypeMarketMarketplaceItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeMarketMarketplaceItem>(TypeMarketMarketplaceItem::class.java)
    }

    class SuperappGreeting {
        class PersistenceSerializer : PlainPersistenceSerializer<SuperappGreeting>(SuperappGreeting::class.java)
    }

    class TypeWishlistItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeWishlistItem>(TypeWishlistItem::class.java)
    }

    class TypeMiniAppCustomEventItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeMiniAppCustomEventItem>(TypeMiniAppCustomEventItem::class.java)
    }

    class TypeMarketItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeMarketItem>(TypeMarketItem::class.java)
    }

    class SuperappItem {
        class PersistenceSerializer : PlainPersistenceSerializer<SuperappItem>(SuperappItem::class.java)
    }

    class TypeClickPreferenceValueItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeClickPreferenceValueItem>(TypeClickPreferenceValueItem::class.java)
    }

    class TypeFeedItem {
        class PersistenceSerializer : PlainPersistenceSerializer<TypeFeedItem>(TypeFeedItem::class.java)
    }
}

/** "TypeUiHintItem" gives "type_ui_hint_item". */
internal fun typeName(payload: Any): String =
    payload::class.java.simpleName.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()

/** Writes and reads a type with Gson's own field handling, without the registered adapters. */
open class PlainPersistenceSerializer<T>(private val type: Class<T>) : JsonSerializer<T>, JsonDeserializer<T> {
    override fun serialize(src: T, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        plainGson.toJsonTree(src, type)

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): T =
        plainGson.fromJson(json, type)

    private companion object {
        val plainGson = Gson()
    }
}

/** Writes an enum constant as its lower-case name. */
open class LowerCaseEnumSerializer<E : Enum<E>>(private val type: Class<E>) : JsonSerializer<E>, JsonDeserializer<E> {
    override fun serialize(src: E, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.name.lowercase())

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): E? =
        type.enumConstants?.firstOrNull { it.name.equals(json.asString, ignoreCase = true) }
}
