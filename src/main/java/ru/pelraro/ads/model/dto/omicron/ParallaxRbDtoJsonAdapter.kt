/*
 * Converts ParallaxRbDto to and from JSON with Moshi, handing the nested extras object and the
 * statistics list to adapters from the supplied Moshi instance. fromJson keeps the last value seen
 * for each known key and ignores any other key. toJson writes both keys in a fixed order.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.pelraro.ads.model.dto.AdStatisticDto
import ru.pelraro.ads.model.dto.ExtrasDto

@Suppress("ConvertArgumentToSet")
class ParallaxRbDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ParallaxRbDto>() {
    /**
     * Positions here are the indices selectName returns: 0 for extras, 1 for statistics.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extras", "statistics")
    private val extrasDtoAdapter: JsonAdapter<ExtrasDto> = moshi
        .adapter(ExtrasDto::class.java, emptySet(), "extras")
    /**
     * The parameterized List<AdStatisticDto> type makes each element decode as AdStatisticDto
     * rather than as a raw map.
     */
    private val nullableListOfAdStatisticDtoAdapter: JsonAdapter<List<AdStatisticDto>?> = moshi
        .adapter(Types.newParameterizedType(List::class.java, AdStatisticDto::class.java), emptySet(), "statistics")


    override fun toString(): String = "GeneratedJsonAdapter(ParallaxRbDto)"

    override fun fromJson(reader: JsonReader): ParallaxRbDto {
        var extrasDto: ExtrasDto? = null
        var statistics: List<AdStatisticDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // extras may be neither null nor absent: a JSON null throws unexpectedNull here,
                // and a missing key throws missingProperty below.
                0 -> extrasDto = extrasDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extras", "extras", reader)
                // statistics may be null or missing; both leave a null list.
                1 -> statistics = nullableListOfAdStatisticDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ParallaxRbDto(
            extrasDto ?: throw Util.missingProperty("extras", "extras", reader),
            statistics
        )
    }

    override fun toJson(writer: JsonWriter, value: ParallaxRbDto?) {
        // Only a non-null value can be written; nullSafe() is needed to accept null.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("extras")
        extrasDtoAdapter.toJson(writer, value.extras)
        writer.name("statistics")
        nullableListOfAdStatisticDtoAdapter.toJson(writer, value.statistics)
        writer.endObject()
    }
}
