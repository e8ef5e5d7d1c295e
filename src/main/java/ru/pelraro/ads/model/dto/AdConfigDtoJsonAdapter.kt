/*
 * Converts AdConfigDto to and from JSON with Moshi. fromJson scans the object once, routes each
 * known key by its index in options to a field adapter, and skips the rest. After endObject it
 * checks that all four fields were seen. A single String adapter serves both version and segment,
 * while settings and the ads list get adapters looked up from moshi for their own types. toJson
 * emits the four keys in options order.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdConfigDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigDto>() {

    /**
     * Order matters: the when branches in fromJson use these positions, 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "segment", "settings", "ads")

    private val versionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    private val settingsAdapter: JsonAdapter<ConfigSettingsDto> = moshi.adapter(ConfigSettingsDto::class.java, emptySet(), "settings")

    private val adsAdapter: JsonAdapter<List<AdContentDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdContentDto::class.java), emptySet(), "ads")

    override fun fromJson(reader: JsonReader): AdConfigDto {
        var version: String? = null
        var segment: String? = null
        var settings: ConfigSettingsDto? = null
        var ads: List<AdContentDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null fails here via unexpectedNull, while a key that
                    // never appears fails later via missingProperty.
                    version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    // Reuses versionAdapter because segment is also a String.
                    segment = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segment", "segment", reader)
                }
                2 -> {
                    settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
                }
                3 -> {
                    ads = adsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads", reader)
                }
            }
        }
        reader.endObject()
        // Each required field missing from the object throws here, checked in declaration order.
        // With both version and segment absent, the error names version.
        return AdConfigDto(
                version =  version ?: throw Util.missingProperty("version", "version", reader),
                segment = segment ?: throw Util.missingProperty("segment", "segment", reader),
                settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
                ads = ads ?: throw Util.missingProperty("ads", "ads", reader)
        )
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdConfigDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.name("segment")
        versionAdapter.toJson(writer, value.segment)
        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)
        writer.name("ads")
        adsAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 covers the 21-character prefix, 11 for AdConfigDto and the closing paren.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("AdConfigDto").append(')')
        return sb.toString()
    }
}
