/*
 * Converts the AdContentBanner variant of AdContentDto to and from JSON with Moshi. fromJson reads
 * location, filters and content by their index in options and skips unknown keys. It requires
 * location and content, and leaves filters null when absent. Nested objects go to the AdFiltersDto
 * and BannerContentDto adapters obtained from moshi, so their rules apply inside this object.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdContentDto_AdContentBannerJsonAdapter(moshi: Moshi) : JsonAdapter<AdContentDto.AdContentBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "filters", "content")

    private val locationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    private val filtersAdapter: JsonAdapter<AdFiltersDto?> = moshi.adapter(AdFiltersDto::class.java, emptySet(), "filters")

    private val contentAdapter: JsonAdapter<BannerContentDto> = moshi.adapter(BannerContentDto::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): AdContentDto.AdContentBanner {
        var location: String? = null
        var filters: AdFiltersDto? = null
        var content: BannerContentDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name in place, so it must be consumed before
                    // its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                }
                1 -> {
                    // No null check here: filters is optional and keeps whatever the adapter
                    // returns.
                    filters = filtersAdapter.fromJson(reader)
                }
                2 -> {
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                }
            }
        }
        reader.endObject()
        // For input {"location":"top"} the loop ends with content still null, so construction
        // throws missingProperty for content.
        return AdContentDto.AdContentBanner(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                filters = filters,
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdContentDto.AdContentBanner?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is 21 for the prefix, 28 for AdContentDto.AdContentBanner and 1 for the paren.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("AdContentDto.AdContentBanner").append(')')
        return sb.toString()
    }
}
