/*
 * Reads and writes OmicronBannerDto as a JSON object with the keys position and providers, passing
 * the Int to Moshi's primitive adapter and the list to an adapter for List of OmicronProviderDto.
 * fromJson collects both values into nullable locals while it walks the object, and builds the DTO
 * only after endObject. Both fields are required. An explicit JSON null throws as soon as it is
 * read, while an absent key throws only once the whole object has been consumed.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OmicronBannerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OmicronBannerDto>() {

    /**
     * selectName returns 0 for position, 1 for providers and -1 for any other key.
     */
    private val options = JsonReader.Options.of("position", "providers")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "position"
    )

    private val nullableListOfNullableOmicronProviderDtoAdapter:
            JsonAdapter<List<OmicronProviderDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, OmicronProviderDto::class.java
            ),
            emptySet(), "providers"
        )

    override fun fromJson(reader: JsonReader): OmicronBannerDto {
        var position: Int? = null
        var providers: List<OmicronProviderDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position", "position", reader
                )
                1 -> providers = nullableListOfNullableOmicronProviderDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("providers", "providers", reader)
                -1 -> {
                    // Both the name and the value must be skipped so the reader stays positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OmicronBannerDto(
            position = position ?: throw Util.missingProperty("position", "position", reader),
            providers = providers ?: throw Util.missingProperty("providers", "providers", reader)
        )
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: OmicronBannerDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("providers")
        nullableListOfNullableOmicronProviderDtoAdapter.toJson(writer, value.providers)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of GeneratedJsonAdapter(OmicronBannerDto).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OmicronBannerDto").append(')')
    }
}
