/*
 * Converts between a JSON object and AdLocationDto using a Moshi JsonReader and JsonWriter. The
 * options table and the two delegate adapters are built once, when the adapter is constructed, and
 * every call reuses them. Reading matches each key against the options table. If a key repeats,
 * the last value wins. The check that type is present runs only after the whole object has been
 * read.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AdLocationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdLocationDto>() {
    public override fun fromJson(reader: JsonReader): AdLocationDto {
        var type: String? = null
        var exclude: List<Long>? = null
        var filter: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is type. An explicit JSON null throws here at once, while an absent key
                // throws only after endObject.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // Both lists share one adapter, and a null or missing list stays null.
                1 -> exclude = longListAdapter.fromJson(reader)
                2 -> filter = longListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipName before skipValue drops an unknown key together with its
                    // value, however deeply that value is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdLocationDto(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                exclude = exclude,
                filter = filter
                )
    }

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdLocationDto").append(')')
    }

    /**
     * The order of these names sets the indices 0, 1 and 2 used in fromJson, so reordering them
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "exclude", "filter")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val longListAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "exclude")

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdLocationDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("exclude")
        longListAdapter.toJson(writer, value.exclude)
        writer.name("filter")
        longListAdapter.toJson(writer, value.filter)
        writer.endObject()
    }

}
