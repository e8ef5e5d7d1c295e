/*
 * Converts BannersRbDto to and from JSON using Moshi's streaming API. fromJson matches keys
 * through options, sends each value to a delegate adapter resolved once in the constructor, skips
 * unknown keys, and builds the DTO after endObject. type and extras must be present and non-null,
 * while placementId may be missing or null. Only extras is read and written through an adapter
 * carrying the RawJson qualifier.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.pelraro.ads.model.dto.RawJson

class BannersRbDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannersRbDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
 "type", "placementId", "extras")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * A String adapter separate from typeAdapter; its value may be null.
     */
    private val placementIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "placementId")

    /**
     * Looked up with a RawJson qualifier instance, so Moshi returns the String adapter registered
     * for that qualifier instead of the plain one. toJson uses the same adapter, which keeps
     * reading and writing in step.
     */
    private val extrasAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        setOf(RawJson()), "extras")

    override fun fromJson(reader: JsonReader): BannersRbDto {
        var type: String? = null
        var placementId: String? = null
        var extras: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> placementId = placementIdAdapter.fromJson(reader)
                // {"type":"x","extras":null} fails here with unexpectedNull. Omitting extras
                // entirely fails later with missingProperty.
                2 -> extras = extrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras",
                    "extras", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannersRbDto(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                placementId = placementId,
                extras = extras ?: throw Util.missingProperty("extras", "extras", reader))
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: BannersRbDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("placementId")
        placementIdAdapter.toJson(writer, value.placementId)
        writer.name("extras")
        extrasAdapter.toJson(writer, value.extras)
        writer.endObject()
    }

    /**
     * 34 matches the result length: 21 for the prefix, 12 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BannersRbDto").append(')')
    }
}
