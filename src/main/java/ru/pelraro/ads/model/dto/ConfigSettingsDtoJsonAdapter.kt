/*
 * Reads and writes ConfigSettingsDto as a JSON object through Moshi, using one field adapter per
 * property, each built once in the constructor from the given Moshi. fromJson walks the object's
 * names and fills three nullable locals. It builds the DTO only after the object is closed, so
 * required fields are checked whatever order the keys arrive in. toJson writes the three names in
 * a fixed order.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigSettingsDto>() {
    /**
     * selectName returns the position of the matched name in this list, so this order must match
     * the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banners_ttl", "locations",
        "preload")

    private val bannersTtlAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bannersTtl")

    private val locationsAdapter: JsonAdapter<Map<String, AdLocationDto>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        AdLocationDto::class.java), emptySet(), "locations")

    private val preloadAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "preload")

    /**
     * Capacity 39 is the exact result length: 21 characters for the prefix, 17 for
     * ConfigSettingsDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ConfigSettingsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigSettingsDto {
        var bannersTtl: Int? = null
        var locations: Map<String, AdLocationDto>? = null
        var preload: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with unexpectedNull, while an absent
                // key is caught later by missingProperty.
                0 -> bannersTtl = bannersTtlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bannersTtl", "banners_ttl", reader)
                1 -> locations = locationsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locations", "locations", reader)
                // Preload may be null or absent, and either way it stays null.
                2 -> preload = preloadAdapter.fromJson(reader)
                -1 -> {
                    // Names not in options give -1 and are passed over here instead of failing the
                    // read.
                    reader.promoteNameToValue()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigSettingsDto(
                bannersTtl = bannersTtl ?: throw Util.missingProperty("bannersTtl", "banners_ttl",
                        reader),
                locations = locations ?: throw Util.missingProperty("locations", "locations",
                        reader),
                preload = preload)
    }

    override fun toJson(writer: JsonWriter, value: ConfigSettingsDto?) {
        // A null value is rejected, so callers who need null output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners_ttl")
        bannersTtlAdapter.toJson(writer, value.bannersTtl)
        writer.name("locations")
        locationsAdapter.toJson(writer, value.locations)
        writer.name("preload")
        preloadAdapter.toJson(writer, value.preload)
        writer.endObject()
    }
}
