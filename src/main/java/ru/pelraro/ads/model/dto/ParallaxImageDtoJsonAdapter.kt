/*
 * Converts ParallaxImageDto to and from a JSON object with url and size keys, using one nullable
 * String adapter from Moshi for both. fromJson accepts keys in any order, skips unknown ones and
 * leaves absent ones null, so a missing field never makes it fail.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ParallaxImageDto].
 */
internal class ParallaxImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ParallaxImageDto>() {

    /**
     * Indexes 0 and 1 match the url and size cases in fromJson.
     */
    private val options = JsonReader.Options.of("url", "size")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ParallaxImageDto?) {
        // A null value is written as JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("size")
        // size reuses urlAdapter, since both properties are nullable Strings.
        urlAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ParallaxImageDto)"

    override fun fromJson(reader: JsonReader): ParallaxImageDto {
        reader.beginObject()

        var url: String? = null
        var size: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = urlAdapter.fromJson(reader)
                1 -> size = urlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // When either key was absent or held JSON null, that property is constructed as null.
        return ParallaxImageDto(url, size)
    }
}
