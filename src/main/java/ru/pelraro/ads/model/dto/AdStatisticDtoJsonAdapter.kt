/*
 * Converts AdStatisticDto to and from a JSON object with two string keys, "type" and "url".
 * fromJson walks the object once and matches each key against the prebuilt options table. It reads
 * each value through one shared string adapter. toJson writes the same two keys back in a fixed
 * order. Both keys are required and must be non-null on read, so incomplete input throws instead
 * of producing a partial object.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdStatisticDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdStatisticDto>() {

    /**
     * The index order here fixes the numbers matched in fromJson: 0 is "type" and 1 is "url".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): AdStatisticDto {
        var type: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options, and that key and its value are
            // skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, naming both the property and the JSON key.
        return AdStatisticDto(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdStatisticDto?) {
        if (value == null) {
            throw NullPointerException("value was null")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("AdStatisticDto").append(')').toString()
}
