/*
 * Converts AdRbSchemeDto to and from JSON using Moshi's streaming API. fromJson reads each known
 * key through a delegate adapter built once in the constructor, skips the rest, and constructs the
 * DTO after endObject. All three fields are optional, so no key can raise a missing-property or
 * unexpected-null error here.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdRbSchemeDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdRbSchemeDto>() {
    /**
     * Indices 0 to 2 must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parallax", "banners", "statistics")

    private val parallaxAdapter: JsonAdapter<ParallaxRbDto> =
            moshi.adapter(ParallaxRbDto::class.java, emptySet(), "parallax")

    /**
     * Built from the parameterized type List<BannersRbDto>, so Moshi returns a list adapter that
     * decodes each element with the adapter it resolves for BannersRbDto.
     */
    private val bannersAdapter: JsonAdapter<List<BannersRbDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BannersRbDto::class.java),
                    emptySet(), "banners")

    private val statisticsAdapter: JsonAdapter<StatRbDto> =
            moshi.adapter(StatRbDto::class.java, emptySet(), "statistics")

    /**
     * An empty object {} yields a DTO whose three fields are all null.
     */
    override fun fromJson(reader: JsonReader): AdRbSchemeDto {
        var parallax: ParallaxRbDto? = null
        var banners: List<BannersRbDto>? = null
        var statistics: StatRbDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parallax = parallaxAdapter.fromJson(reader)
                1 -> banners = bannersAdapter.fromJson(reader)
                2 -> statistics = statisticsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, so the next hasNext check sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdRbSchemeDto(
                parallax = parallax,
                banners = banners,
                statistics = statistics)
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdRbSchemeDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("parallax")
        parallaxAdapter.toJson(writer, value.parallax)
        writer.name("banners")
        bannersAdapter.toJson(writer, value.banners)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, value.statistics)
        writer.endObject()
    }

    /**
     * 35 is the exact result length: 21 for the prefix, 13 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdRbSchemeDto").append(')')
    }
}
