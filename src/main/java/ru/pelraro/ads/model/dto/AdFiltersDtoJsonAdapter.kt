/*
 * Converts AdFiltersDto to and from JSON with Moshi. Every field is optional, so fromJson does no
 * required-field checks, and an empty object {} yields a DTO with all four fields null. One
 * list-of-String adapter serves both whitelist and mailcategories. toJson writes the four keys
 * back under the same names as options, including sender_regex.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdFiltersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdFiltersDto>() {
    /**
     * Indexes 0 to 3 drive the when in fromJson, and sender_regex is the JSON spelling of
     * senderRegex.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("whitelist", "frequency", "sender_regex", "mailcategories")

    private val whitelistAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "whitelist")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int one.
     */
    private val frequencyAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "frequency")

    private val senderRegexAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "senderRegex")

    override fun fromJson(reader: JsonReader): AdFiltersDto {
        var whitelist: List<String>? = null
        var frequency: Int? = null
        var senderRegex: String? = null
        var mailcategories: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    whitelist = whitelistAdapter.fromJson(reader)
                }
                1 -> {
                    frequency = frequencyAdapter.fromJson(reader)
                }
                2 -> {
                    senderRegex = senderRegexAdapter.fromJson(reader)
                }
                3 -> {
                    // mailcategories has the same List<String> shape, so whitelistAdapter parses
                    // it too.
                    mailcategories = whitelistAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key repeated in the input keeps only its last value, since each branch overwrites its
        // variable.
        return AdFiltersDto(
                whitelist = whitelist,
                frequency = frequency,
                senderRegex = senderRegex,
                mailcategories = mailcategories
        )
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdFiltersDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("whitelist")
        whitelistAdapter.toJson(writer, value.whitelist)
        writer.name("frequency")
        frequencyAdapter.toJson(writer, value.frequency)
        writer.name("sender_regex")
        senderRegexAdapter.toJson(writer, value.senderRegex)
        writer.name("mailcategories")
        whitelistAdapter.toJson(writer, value.mailcategories)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is 21 for the prefix, 12 for AdFiltersDto and 1 for the paren.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("AdFiltersDto").append(')')
        return sb.toString()
    }
}
