/*
 * Converts CallToActionDto to and from a JSON object whose only known key is "title". fromJson
 * skips every other key and never fails when the title is missing or null; it leaves the title
 * null instead. toJson writes the "title" key on every call.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CallToActionDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CallToActionDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title")

    /**
     * Typed as String?, so a JSON null is accepted as a value without an elvis check.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): CallToActionDto {
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CallToActionDto(
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: CallToActionDto?) {
        if (value == null) {
            throw NullPointerException("value was null")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity 37 is the 21 characters of "GeneratedJsonAdapter(", plus the 15 of
     * "CallToActionDto", plus ")".
     */
    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("CallToActionDto").append(')').toString()
}
