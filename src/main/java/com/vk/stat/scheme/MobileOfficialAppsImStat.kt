/*
 * Models the messaging statistics payloads for remote event processing, its per-step timings and
 * conversation banner views, each written to JSON in two ways. Raw strings are kept in @Transient
 * constructor properties, which Gson's reflective mapping skips, so a FilteredString built from
 * them at construction appears under the wire name instead. Each nested PersistenceSerializer
 * writes and reads the raw strings. Its deserialize rebuilds the object through the constructor,
 * so the filtered copy is recreated.
 */
package com.vk.stat.scheme

import util.AppUseTime
import util.GsonFieldReader

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

interface MobileOfficialAppsImStat {

    /**
     * Benchmark payload for one remote event: its received and finished times plus an optional
     * ordered list of step timings.
     */
    data class TypeImRemoteEventProcessingItem(
        @SerializedName("steps")
        val steps: List<ImRemoteEventStepItem>? = null,
        @Transient
        val eventId: String? = null,
        @SerializedName("event_received_time")
        val eventReceivedTime: Long? = null,
        @SerializedName("event_processing_finished_time")
        val eventProcessingFinishedTime: Long? = null
    ) : SchemeStat.EventBenchmarkMain.Payload {

        /**
         * Declared in the class body, so it is left out of equals, hashCode and the copy
         * parameters; copy() rebuilds it from the copied eventId.
         */
        @SerializedName("event_id")
        val filteredEventId = FilteredString(AppUseTime.create(64)).apply { value = eventId }

        class PersistenceSerializer :
            JsonSerializer<TypeImRemoteEventProcessingItem>,
            JsonDeserializer<TypeImRemoteEventProcessingItem> {
            /**
             * Expects steps as a JSON string, the form serialize writes, and parses that string a
             * second time into the list.
             */
            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TypeImRemoteEventProcessingItem? {
                json as JsonObject
                val gson = GsonProvider.persistanceGson
                // For example, a null steps list is written as the string "null". persistanceGson
                // parses that string back to null, so the round trip keeps it null.
                return TypeImRemoteEventProcessingItem(
                    steps = json.get("steps")?.takeUnless { it.isJsonNull }?.let { gson.fromJson(json.get("steps").asString, object : TypeToken<List<ImRemoteEventStepItem>>() {}.type) },
                    eventId = json.optString("event_id"),
                    eventReceivedTime = json.optLong("event_received_time"),
                    eventProcessingFinishedTime = json.optLong("event_processing_finished_time")
                )
            }

            /**
             * Writes the raw eventId rather than the FilteredString wrapper. Null timestamps are
             * added as JSON null.
             */
            override fun serialize(src: TypeImRemoteEventProcessingItem, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
                return JsonObject().apply {
                    // steps are stored as a nested JSON string
                    addProperty("steps", GsonProvider.persistanceGson.toJson(src.steps))
                    addProperty("event_id", src.eventId)
                    addProperty("event_received_time", src.eventReceivedTime)
                    addProperty("event_processing_finished_time", src.eventProcessingFinishedTime)
                }
            }
        }
    }

    /**
     * One timed stage of event processing, with a free-form duration string kept next to the
     * optional numeric durationUsec.
     */
    data class ImRemoteEventStepItem(
        @SerializedName("subtype")
        val subtype: Subtype,
        @Transient
        val duration: String,
        @SerializedName("duration_usec")
        val durationUsec: Long? = null
    ) {

        enum class Subtype {
            @SerializedName("event_request")
            EVENT_REQUEST,
            @SerializedName("event_wire_parsing")
            EVENT_WIRE_PARSING,
            @SerializedName("event_parsing")
            EVENT_PARSING,
            @SerializedName("db_request")
            DB_REQUEST,
            @SerializedName("db_parsing")
            DB_PARSING,
            @SerializedName("api_request")
            API_REQUEST,
            @SerializedName("api_parsing")
            API_PARSING,
            @SerializedName("db_store")
            DB_STORE
        }

        /**
         * Follows the same pattern as filteredEventId: it is built from the transient duration at
         * construction and emitted under duration by reflective Gson.
         */
        @SerializedName("duration")
        val filteredDuration = FilteredString(AppUseTime.create(128)).apply { value = duration }

        class PersistenceSerializer :
            JsonSerializer<ImRemoteEventStepItem>,
            JsonDeserializer<ImRemoteEventStepItem> {
            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ImRemoteEventStepItem? {
                json as JsonObject
                // subtype is non-null in the constructor, so this cast throws if
                // GsonFieldReader.read yields null.
                return ImRemoteEventStepItem(
                    subtype = GsonFieldReader.read(json, "subtype", GsonProvider.persistanceGson, Subtype::class.java) as Subtype,
                    duration = json.getString("duration"),
                    durationUsec = json.optLong("duration_usec")
                )
            }

            override fun serialize(src: ImRemoteEventStepItem, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
                return JsonObject().apply {
                    // Stores the enum as its quoted JSON text, so DB_STORE becomes the string
                    // "\"db_store\"" inside the property. deserialize reads it back through
                    // GsonFieldReader with the same Gson.
                    addProperty("subtype", GsonProvider.persistanceGson.toJson(src.subtype))
                    addProperty("duration", src.duration)
                    addProperty("duration_usec", src.durationUsec)
                }
            }
        }
    }

    /**
     * View payload for a conversation banner; reflective Gson sees only the filtered copy of
     * bannerName.
     */
    data class TypeImConversationBannerView(
        @Transient
        val bannerName: String
    ) : SchemeStat.TypeView.Payload {

        @SerializedName("banner_name")
        val filteredBannerName = FilteredString(AppUseTime.create(128)).apply { value = bannerName }

        class PersistenceSerializer :
            JsonSerializer<TypeImConversationBannerView>,
            JsonDeserializer<TypeImConversationBannerView> {
            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TypeImConversationBannerView? {
                json as JsonObject
                return TypeImConversationBannerView(
                    bannerName = json.getString("banner_name")
                )
            }

            override fun serialize(src: TypeImConversationBannerView, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
                return JsonObject().apply {
                    addProperty("banner_name", src.bannerName)
                }
            }
        }
    }
}
