/*
 * Converts AdBannerDto to and from JSON with Moshi. fromJson reads the object's keys in a single
 * pass, matches each key against options by index, and hands the value to a list adapter obtained
 * from moshi at construction. It builds the DTO after endObject. toJson writes the same two keys
 * back and maps providers to the adSource key.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdBannerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdBannerDto>() {
    /**
     * Index order here decides the when branches in fromJson: 0 is adSource, 1 is statistics.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adSource", "statistics")

    private val providersAdapter: JsonAdapter<List<AdProviderDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AdProviderDto::class.java), emptySet(), "providers")

    private val statisticsAdapter: JsonAdapter<List<AdStatisticDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AdStatisticDto::class.java), emptySet(), "statistics")

    override fun fromJson(reader: JsonReader): AdBannerDto {
        var providers: List<AdProviderDto>? = null
        var statistics: List<AdStatisticDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped here before
                    // its value is discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected at once, and a repeated key simply overwrites
                    // the earlier value.
                    providers = providersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providers", "adSource", reader)
                }
                1 -> {
                    statistics = statisticsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AdBannerDto(
                providers = providers ?: throw Util.missingProperty("providers", "adSource", reader),
                statistics = statistics
        )
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdBannerDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("adSource")
        providersAdapter.toJson(writer, value.providers)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, value.statistics)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 33 covers the 21-character prefix, 11 for AdBannerDto and 1 for the
        // closing paren.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("AdBannerDto").append(')')
        return sb.toString()
    }
}
