/*
 * Converts between a JSON object and AdProviderDto using a Moshi JsonReader and JsonWriter.
 * fromJson reads the keys in one pass and sends each one, by its index in the options table, to
 * one of four delegate adapters. It builds the DTO only after endObject. toJson writes all eight
 * keys in the same order, under the same JSON names. Each adapter instance creates its delegates
 * and options once and shares them across every call.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdProviderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdProviderDto>() {
    public override fun fromJson(reader: JsonReader): AdProviderDto {
        var timeout: String? = null
        var name: String? = null
        var placementId: String? = null
        var extras: ExtrasDto? = null
        var data: String? = null
        var payload: String? = null
        var fbBid: String? = null
        var prebid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // timeout, name and placementId go through the non-null string adapter. An
                // explicit JSON null therefore fails here, while an absent key fails later, when
                // the DTO is built.
                0 -> timeout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
                        "timeout", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> placementId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("placementId", "placementId", reader)
                3 -> extras = extrasAdapter.fromJson(reader)
                // data goes through the string adapter qualified with RawJson instead of the plain
                // one. toJson uses the same adapter, so both directions agree.
                4 -> data = rawJsonStringAdapter.fromJson(reader)
                // payload, fb_bid and prebid_id accept null and stay null when absent.
                5 -> payload = nullableStringAdapter.fromJson(reader)
                6 -> fbBid = nullableStringAdapter.fromJson(reader)
                7 -> prebid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in the order timeout, name, placementId. For
        // {"name":"x","placementId":"p"}, the error names timeout.
        return AdProviderDto(
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                placementId = placementId ?: throw Util.missingProperty("placementId",
                        "placementId", reader),
                extras = extras,
                data = data,
                payload = payload,
                fbBid = fbBid,
                prebid = prebid
                )
    }

    /**
     * A capacity of 35 is the exact length of "GeneratedJsonAdapter(AdProviderDto)".
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdProviderDto").append(')')
    }

    /**
     * Indices 0 to 7 here must match the when branches in fromJson. fb_bid and prebid_id are the
     * JSON names for fbBid and prebid.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("timeout", "name", "placementId", "extras", "data", "payload",
            "fb_bid", "prebid_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "timeout")

    private val extrasAdapter: JsonAdapter<ExtrasDto> = moshi.adapter(ExtrasDto::class.java,
            emptySet(), "extras")

    private val rawJsonStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(RawJson()), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "payload")

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdProviderDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("timeout")
        stringAdapter.toJson(writer, value.timeout)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("placementId")
        stringAdapter.toJson(writer, value.placementId)
        writer.name("extras")
        extrasAdapter.toJson(writer, value.extras)
        writer.name("data")
        rawJsonStringAdapter.toJson(writer, value.data)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value.payload)
        writer.name("fb_bid")
        nullableStringAdapter.toJson(writer, value.fbBid)
        writer.name("prebid_id")
        nullableStringAdapter.toJson(writer, value.prebid)
        writer.endObject()
    }

}
