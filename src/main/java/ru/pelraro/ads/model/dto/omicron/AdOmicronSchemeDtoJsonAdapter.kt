/*
 * Converts AdOmicronSchemeDto to and from JSON using Moshi's streaming reader and writer. The
 * constructor resolves the delegate adapters once from the supplied Moshi, and every call reuses
 * them. fromJson walks the object once, matches each key against options, hands the value to that
 * field's adapter, and builds the DTO after endObject. segment, version, ttl and preload must be
 * present and non-null, while the other three default to null. toJson writes all seven names in a
 * fixed order.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdOmicronSchemeDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdOmicronSchemeDto>() {
    /**
     * The index order here must match the when branches in fromJson, from 0 for segment to 6 for
     * banners. Reordering one without the other sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
 "segment", "version", "ttl", "preload",
            "useHandleData", "parallax", "banners")

    /**
     * Shared by segment and version, since both are non-null Strings.
     */
    private val segmentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "segment")

    private val ttlAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "ttl")

    private val preloadAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "preload")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can decode to null instead of
     * failing.
     */
    private val useHandleDataAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useHandleData")

    private val parallaxAdapter: JsonAdapter<OmicronParallaxDto> =
            moshi.adapter(OmicronParallaxDto::class.java, emptySet(), "parallax")

    private val bannersAdapter: JsonAdapter<OmicronBannersDto> =
            moshi.adapter(OmicronBannersDto::class.java, emptySet(), "banners")

    override fun fromJson(reader: JsonReader): AdOmicronSchemeDto {
        var segment: String? = null
        var version: String? = null
        var ttl: Int? = null
        var preload: Boolean? = null
        var useHandleData: Boolean? = null
        var parallax: OmicronParallaxDto? = null
        var banners: OmicronBannersDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null for a required field fails here, as in {"segment":null}. A key
                // that is missing altogether is caught only after the loop.
                0 -> segment = segmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segment",
                        "segment", reader)
                1 -> version = segmentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("version", "version",
                                reader)
                2 -> ttl = ttlAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ttl", "ttl",
                                reader)
                3 -> preload = preloadAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("preload", "preload", reader)
                4 -> useHandleData = useHandleDataAdapter.fromJson(reader)
                5 -> parallax = parallaxAdapter.fromJson(reader)
                6 -> banners = bannersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole unknown value is consumed, so extra input fields don't stop
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here and raises missingProperty. For
        // {"segment":"a","version":"1","ttl":60}, the missing preload throws, while the absent
        // useHandleData, parallax and banners stay null.
        return AdOmicronSchemeDto(
                segment = segment ?: throw Util.missingProperty("segment", "segment", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                ttl = ttl ?: throw Util.missingProperty("ttl", "ttl", reader),
                preload = preload ?: throw Util.missingProperty("preload", "preload", reader),
                useHandleData = useHandleData,
                parallax = parallax,
                banners = banners)
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdOmicronSchemeDto?) {
        // A null DTO becomes JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("segment")
        segmentAdapter.toJson(writer, value.segment)
        writer.name("version")
        segmentAdapter.toJson(writer, value.version)
        writer.name("ttl")
        ttlAdapter.toJson(writer, value.ttl)
        writer.name("preload")
        preloadAdapter.toJson(writer, value.preload)
        writer.name("useHandleData")
        useHandleDataAdapter.toJson(writer, value.useHandleData)
        writer.name("parallax")
        parallaxAdapter.toJson(writer, value.parallax)
        writer.name("banners")
        bannersAdapter.toJson(writer, value.banners)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the result's length: 21 characters for the prefix, 18 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AdOmicronSchemeDto").append(')')
    }
}
