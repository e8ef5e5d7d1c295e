/*
 * Reads and writes StatRbDto as a JSON object whose only recognised key is "banners". The list
 * itself is handled by an adapter obtained from the supplied Moshi instance.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.pelraro.ads.model.dto.AdStatisticDto

class StatRbDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StatRbDto>() {
    /**
     * Index 0 in this table is what selectName returns for "banners", and fromJson matches on that
     * index, so adding names here changes the indices fromJson must handle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banners")
    private val bannersAdapter: JsonAdapter<List<AdStatisticDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdStatisticDto::class.java),
                emptySet(), "banners")

    override fun toString(): String {
        // The capacity of 31 fits "GeneratedJsonAdapter(StatRbDto)" exactly: 21 + 9 + 1
        // characters.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("StatRbDto").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): StatRbDto {
        reader.beginObject()
        var banners: List<AdStatisticDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> banners = bannersAdapter.fromJson(reader)
                // Unknown names are skipped together with their values
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object has no "banners" key, banners stays null and the DTO is built with a null
        // list.
        return StatRbDto(
            banners = banners
        )
    }

    /**
     * A null value is rejected with an exception instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StatRbDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        bannersAdapter.toJson(writer, value.banners)
        writer.endObject()
    }

}
