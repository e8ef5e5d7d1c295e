/*
 * Defines the data shapes of feed statistics events and how Gson maps them to JSON. A loading
 * timeline bundles a request context, a time range, a list of timeline events and an optional
 * response context. Each timeline event is built through a factory that tags it with a type and
 * fills the one field matching its payload. Free-text fields are held twice: the raw constructor
 * value is marked transient, and a filtered wrapper built from it at construction is what Gson's
 * reflective path writes under the wire name. Nested PersistenceSerializer classes write and read
 * the raw values instead, and on read they rebuild the wrappers by calling the constructor.
 */
package com.vk.stat.scheme

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import utils.JsonHelper
import utils.ParserUtils

/**
 * Groups the feed schema types as nested members; the interface declares no members of its own, so
 * it acts only as a namespace.
 */
interface MobileOfficialAppsFeedStat {

    /**
     * Start and end times are kept as strings, so this type imposes no format or order between
     * them.
     */
    data class FeedTimeRange(
        @SerializedName("start_time") val startTime: String,
        @SerializedName("end_time") val endTime: String
    )

    /**
     * Both parts are optional, so an item can be logged with an owner, an id, both, or neither.
     */
    data class FeedWallItemId(
        @SerializedName("owner_id") val ownerId: Long? = null,
        @SerializedName("id") val id: Int? = null
    )

    /**
     * type is required while wallItemId is optional; lists of these make up the body of
     * FeedTimelineEventDoubles.
     */
    data class FeedItemId(
        @SerializedName("type") val type: String,
        @SerializedName("wall_item_id") val wallItemId: FeedWallItemId? = null
    )

    /**
     * pageSize, feedId, intent, screen and networkInfo go to JSON as they are; apiMethod and
     * startFrom are transient and reach JSON only through their filtered wrappers or through the
     * persistence serializer.
     */
    data class FeedRequestContext(
        /** Page size */
        @SerializedName("page_size") val pageSize: Int,
        /** Feed id */
        @SerializedName("feed_id") val feedId: String,
        /** Request intent */
        @SerializedName("intent") val intent: FeedIntent, // initial, reload, fresh
        /** Name of the screen */
        @SerializedName("screen") val screen: SchemeStat.EventScreen,
        /** Current state of network */
        @SerializedName("network_info") val networkInfo: MobileOfficialAppsCoreDeviceStat.NetworkInfo,
        /** The API method to load the feed */
        @Transient val apiMethod: String,
        /** Feed request offset */
        @Transient val startFrom: String? = null,
    ) {
        /**
         * Built once from apiMethod at construction with filters from
         * ParserUtils.createFilters(256). As a body property it is left out of equals, hashCode
         * and the component functions, and copy() rebuilds it from the new constructor value.
         */
        @SerializedName("api_method")
        val filteredApiMethod: FilteredString = FilteredString(ParserUtils.createFilters(256)).also {
            it.setValue(apiMethod)
        }
        /**
         * Same pattern for the request offset; a null startFrom is passed to setValue unchanged.
         */
        @SerializedName("start_from")
        val filteredStartFrom: FilteredString = FilteredString(ParserUtils.createFilters(256)).also {
            it.setValue(startFrom)
        }

        /**
         * Writes the raw transient values rather than the filtered wrappers, and on read hands
         * them back to the constructor so the wrappers are rebuilt.
         */
        class PersistenceSerializer : JsonSerializer<FeedRequestContext>, JsonDeserializer<FeedRequestContext> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): FeedRequestContext {
                // The cast throws ClassCastException when the stored element is not a JSON object,
                // so a malformed record fails here rather than producing a partial context.
                val jsonObject = json as JsonObject
                // Each cast after parseField throws if the parsed value is not of the expected
                // type; startFrom is read with optString, unlike the other plain fields.
                return FeedRequestContext(
                    pageSize = jsonObject.getInt("page_size"),
                    feedId = jsonObject.getString("feed_id"),
                    intent = JsonHelper.parseField(
                        jsonObject,
                        "intent",
                        GsonProvider.persistanceGson,
                        FeedIntent::class.java
                    ) as FeedIntent,
                    screen = JsonHelper.parseField(
                        jsonObject,
                        "screen",
                        GsonProvider.persistanceGson,
                        SchemeStat.EventScreen::class.java
                    ) as SchemeStat.EventScreen,
                    networkInfo = JsonHelper.parseField(
                        jsonObject,
                        "network_info",
                        GsonProvider.persistanceGson,
                        MobileOfficialAppsCoreDeviceStat.NetworkInfo::class.java
                    ) as MobileOfficialAppsCoreDeviceStat.NetworkInfo,
                    apiMethod = jsonObject.getString("api_method"),
                    startFrom = jsonObject.optString("start_from"),
                )
            }

            override fun serialize(
                src: FeedRequestContext,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                // Writes the same keys the deserializer reads, so a key renamed here must be
                // renamed there too.
                val json = JsonObject()
                json.addProperty("page_size", src.pageSize)
                json.addProperty("feed_id", src.feedId)
                // The three nested values are first turned into JSON text by persistanceGson and
                // stored as string properties, not nested objects, so the stored record holds them
                // as quoted JSON text.
                json.addProperty("intent", GsonProvider.persistanceGson.toJson(src.intent))
                json.addProperty("screen", GsonProvider.persistanceGson.toJson(src.screen))
                json.addProperty("network_info", GsonProvider.persistanceGson.toJson(src.networkInfo))
                // The raw, unfiltered values are stored; a null startFrom becomes a JSON null
                // through addProperty.
                json.addProperty("api_method", src.apiMethod)
                json.addProperty("start_from", src.startFrom)
                return json
            }
        }
    }

    /**
     * Both the offset for the next page and the item count are optional.
     */
    data class FeedResponseContext(
        /** Feed next request offset */
        @Transient val nextFrom: String? = null,
        /** How many items fetched from request */
        @SerializedName("items_count") val itemsCount: Int? = null
    ) {
        /**
         * Gson's reflective path writes this wrapper under next_from, since the raw nextFrom is
         * transient.
         */
        @SerializedName("next_from")
        val filteredNextFrom: FilteredString = FilteredString(ParserUtils.createFilters(256)).also {
            it.setValue(nextFrom)
        }

        /**
         * Persists the raw nextFrom and itemsCount, and rebuilds the wrapper through the
         * constructor on read.
         */
        class PersistenceSerializer : JsonSerializer<FeedResponseContext>,
            JsonDeserializer<FeedResponseContext> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): FeedResponseContext {
                val jsonObject = json as JsonObject
                // Both fields are read with the opt getters, matching the nullable constructor
                // parameters.
                return FeedResponseContext(
                    nextFrom = jsonObject.optString("next_from"),
                    itemsCount = jsonObject.optInt("items_count")
                )
            }

            override fun serialize(
                src: FeedResponseContext,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                val json = JsonObject()
                // A null nextFrom or itemsCount becomes a JSON null through addProperty.
                json.addProperty("next_from", src.nextFrom)
                json.addProperty("items_count", src.itemsCount)
                return json
            }
        }
    }

    /**
     * Used as the payload of the main benchmark event; the response context may be left null.
     */
    data class TypeFeedLoadingTimeline(
        /** Request context */
        @SerializedName("feed_request_context") val feedRequestContext: FeedRequestContext,
        /** Total time range */
        @SerializedName("feed_time_range") val feedTimeRange: FeedTimeRange,
        /** Timeline events */
        @SerializedName("events") val events: List<FeedTimelineEvent>,
        /** Response context */
        @SerializedName("feed_response_context") val feedResponseContext: FeedResponseContext? = null
    ) : SchemeStat.EventBenchmarkMain.Payload

    /**
     * Tagged union: type names which payload is set, and the private constructor forces creation
     * through create so the tag and the filled field always agree.
     */
    data class FeedTimelineEvent private constructor(
        @SerializedName("type") val type: Type,
        @SerializedName("network_wait_timeout") val networkWaitTimeout: FeedTimelineEventNetworkWaitTimeout? = null,
        @SerializedName("network_wait_time") val networkWaitTime: FeedTimelineEventNetworkWaitTime? = null,
        @SerializedName("empty_page") val emptyPage: FeedTimelineEventEmptyPage? = null,
        @SerializedName("empty_feed") val emptyFeed: FeedTimelineEventEmptyFeed? = null,
        @SerializedName("feed_ended") val feedEnded: FeedTimelineEventFeedEnded? = null,
        @SerializedName("response_parsing_time") val responseParsingTime: FeedTimelineEventResponseParsingTime? = null,
        @SerializedName("response_parsing_error") val responseParsingError: FeedTimelineEventResponseParsingError? = null,
        @SerializedName("rendering_time") val renderingTime: FeedTimelineEventRenderingTime? = null,
        @SerializedName("doubles") val doubles: FeedTimelineEventDoubles? = null,
        @SerializedName("consecutive_ads") val consecutiveAds: FeedTimelineEventConsecutiveAds? = null
    ) {
        companion object {
            /**
             * Picks the branch by the payload's runtime class, sets the matching Type and puts the
             * payload in the field with the same wire name, leaving the other nine null. For
             * example, create(FeedTimelineEventFeedEnded(20)) gives type FEED_ENDED with feedEnded
             * holding the count 20. Any other Payload implementation reaches else and throws
             * IllegalArgumentException, so a new payload class needs a branch, a Type constant and
             * a field here.
             */
            fun create(payload: Payload): FeedTimelineEvent = when (payload) {
                is FeedTimelineEventNetworkWaitTimeout -> FeedTimelineEvent(
                    Type.NETWORK_WAIT_TIMEOUT,
                    networkWaitTimeout = payload
                )
                is FeedTimelineEventNetworkWaitTime -> FeedTimelineEvent(
                    Type.NETWORK_WAIT_TIME,
                    networkWaitTime = payload
                )
                is FeedTimelineEventEmptyPage -> FeedTimelineEvent(
                    Type.EMPTY_PAGE,
                    emptyPage = payload
                )
                is FeedTimelineEventEmptyFeed -> FeedTimelineEvent(
                    Type.EMPTY_FEED,
                    emptyFeed = payload
                )
                is FeedTimelineEventFeedEnded -> FeedTimelineEvent(
                    Type.FEED_ENDED,
                    feedEnded = payload
                )
                is FeedTimelineEventResponseParsingTime -> FeedTimelineEvent(
                    Type.RESPONSE_PARSING_TIME,
                    responseParsingTime = payload
                )
                is FeedTimelineEventResponseParsingError -> FeedTimelineEvent(
                    Type.RESPONSE_PARSING_ERROR,
                    responseParsingError = payload
                )
                is FeedTimelineEventRenderingTime -> FeedTimelineEvent(
                    Type.RENDERING_TIME,
                    renderingTime = payload
                )
                is FeedTimelineEventDoubles -> FeedTimelineEvent(
                    Type.DOUBLES,
                    doubles = payload
                )
                is FeedTimelineEventConsecutiveAds -> FeedTimelineEvent(
                    Type.CONSECUTIVE_ADS,
                    consecutiveAds = payload
                )
                else -> throw IllegalArgumentException("payload must be one of (FeedTimelineEventNetworkWaitTimeout, FeedTimelineEventNetworkWaitTime, FeedTimelineEventEmptyPage, FeedTimelineEventEmptyFeed, FeedTimelineEventFeedEnded, FeedTimelineEventResponseParsingTime, FeedTimelineEventResponseParsingError, FeedTimelineEventRenderingTime, FeedTimelineEventDoubles, FeedTimelineEventConsecutiveAds)")
            }
        }

        /**
         * Marker interface for the ten event bodies accepted by create; it declares no members.
         */
        interface Payload

        /**
         * The SerializedName values are the strings Gson writes for the tag and match the field
         * names in the event, so changing one breaks that pairing on the wire.
         */
        enum class Type {
            @SerializedName("network_wait_timeout")
            NETWORK_WAIT_TIMEOUT,

            @SerializedName("network_wait_time")
            NETWORK_WAIT_TIME,

            @SerializedName("empty_page")
            EMPTY_PAGE,

            @SerializedName("empty_feed")
            EMPTY_FEED,

            @SerializedName("feed_ended")
            FEED_ENDED,

            @SerializedName("response_parsing_time")
            RESPONSE_PARSING_TIME,

            @SerializedName("response_parsing_error")
            RESPONSE_PARSING_ERROR,

            @SerializedName("rendering_time")
            RENDERING_TIME,

            @SerializedName("doubles")
            DOUBLES,

            @SerializedName("consecutive_ads")
            CONSECUTIVE_ADS
        }
    }

    /**
     * Carries only a time range; FeedTimelineEventNetworkWaitTime uses the same shape.
     */
    data class FeedTimelineEventNetworkWaitTimeout(
        @SerializedName("feed_time_range") val feedTimeRange: FeedTimeRange
    ) : FeedTimelineEvent.Payload

    data class FeedTimelineEventNetworkWaitTime(
        @SerializedName("feed_time_range") val feedTimeRange: FeedTimeRange
    ) : FeedTimelineEvent.Payload

    /**
     * Has no fields, so it serializes as an empty object and only the type tag carries meaning; as
     * a plain class it compares by identity.
     */
    class FeedTimelineEventEmptyPage : FeedTimelineEvent.Payload

    /**
     * Same empty shape as EmptyPage; the two differ only by the tag that create assigns.
     */
    class FeedTimelineEventEmptyFeed : FeedTimelineEvent.Payload

    /**
     * itemsCount is required here, unlike in FeedTimelineEventRenderingTime.
     */
    data class FeedTimelineEventFeedEnded(
        @SerializedName("items_count") val itemsCount: Int
    ) : FeedTimelineEvent.Payload

    data class FeedTimelineEventResponseParsingTime(
        @SerializedName("feed_time_range") val feedTimeRange: FeedTimeRange
    ) : FeedTimelineEvent.Payload

    /**
     * Both raw texts are transient; Gson's reflective path sees only the filtered wrappers below.
     */
    data class FeedTimelineEventResponseParsingError(
        @Transient val type: String? = null,
        @Transient val description: String? = null
    ) : FeedTimelineEvent.Payload {
        /**
         * The error type uses createFilters(128), while the description and the other texts in
         * this file use 256.
         */
        @SerializedName("type")
        val filteredType: FilteredString = FilteredString(ParserUtils.createFilters(128)).also {
            it.setValue(type)
        }

        @SerializedName("description")
        val filteredDescription: FilteredString = FilteredString(ParserUtils.createFilters(256)).also {
            it.setValue(description)
        }

        /**
         * Same round trip as the other persistence serializers: raw strings out, the constructor
         * on the way in.
         */
        class PersistenceSerializer : JsonSerializer<FeedTimelineEventResponseParsingError>,
            JsonDeserializer<FeedTimelineEventResponseParsingError> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): FeedTimelineEventResponseParsingError {
                val jsonObject = json as JsonObject
                return FeedTimelineEventResponseParsingError(
                    type = jsonObject.optString("type"),
                    description = jsonObject.optString("description")
                )
            }

            override fun serialize(
                src: FeedTimelineEventResponseParsingError,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                val json = JsonObject()
                // Null raw values are written as JSON nulls by addProperty.
                json.addProperty("type", src.type)
                json.addProperty("description", src.description)
                return json
            }
        }
    }

    /**
     * itemsCount is optional alongside the required time range.
     */
    data class FeedTimelineEventRenderingTime(
        @SerializedName("feed_time_range") val feedTimeRange: FeedTimeRange,
        @SerializedName("items_count") val itemsCount: Int? = null
    ) : FeedTimelineEvent.Payload

    /**
     * The type allows both a null list and an empty list.
     */
    data class FeedTimelineEventDoubles(
        @SerializedName("items") val items: List<FeedItemId>? = null
    ) : FeedTimelineEvent.Payload

    /**
     * Both fields are optional; where takes one of the two constants below.
     */
    data class FeedTimelineEventConsecutiveAds(
        @SerializedName("where") val where: Where? = null,
        @SerializedName("count") val count: Int? = null
    ) : FeedTimelineEvent.Payload {
        enum class Where {
            @SerializedName("within_page")
            WITHIN_PAGE,

            @SerializedName("between_pages")
            BETWEEN_PAGES
        }
    }

    /**
     * Gson writes the lower-case names from SerializedName, so the constant names can change
     * without changing stored or sent data, but the annotation values cannot.
     */
    enum class FeedIntent {
        @SerializedName("initial")
        INITIAL,
        @SerializedName("reload")
        RELOAD,
        @SerializedName("fresh")
        FRESH
    }

    /**
     * Has no fields; this one class serves as the payload for both view and click events.
     */
    class TypeFriendEntrypointBlockItem : SchemeStat.TypeView.Payload, SchemeStat.TypeClick.Payload

    /**
     * Same transient-plus-wrapper pattern for the track code, with createFilters(256).
     */
    data class TypeDonutWallBlockView(
        /** Track code */
        @Transient val trackCode: String? = null
    ) : SchemeStat.TypeView.Payload {
        @SerializedName("track_code")
        val filteredTrackCode: FilteredString = FilteredString(ParserUtils.createFilters(256)).also {
            it.setValue(trackCode)
        }

        /**
         * Round-trips the raw trackCode; a null trackCode is written as JSON null and read back
         * with optString.
         */
        class PersistenceSerializer : JsonSerializer<TypeDonutWallBlockView>, JsonDeserializer<TypeDonutWallBlockView> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): TypeDonutWallBlockView {
                val jsonObject = json as JsonObject
                return TypeDonutWallBlockView(
                    trackCode = jsonObject.optString("track_code")
                )
            }

            override fun serialize(
                src: TypeDonutWallBlockView,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                val json = JsonObject()
                json.addProperty("track_code", src.trackCode)
                return json

            }
        }
    }
}
