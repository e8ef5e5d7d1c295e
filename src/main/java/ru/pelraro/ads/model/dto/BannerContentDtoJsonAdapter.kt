/*
 * Reads and writes BannerContentDto as a JSON object with the keys "settings", "statistics" and
 * "banners". Each value goes to an adapter that Moshi supplies for its type. fromJson collects the
 * values in local variables while looping over the keys, then builds the DTO once the object is
 * closed. toJson writes all three keys in that fixed order. Only "banners" is required: settings
 * and statistics may be absent or null, and then they stay null.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannerContentDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BannerContentDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("settings", "statistics",
            "banners")

    private val settingsAdapter: JsonAdapter<BannerContentSettingsDto?> =
            moshi.adapter(BannerContentSettingsDto::class.java, emptySet(), "settings")

    private val errorStatisticAdapter: JsonAdapter<ErrorStatDto?> =
            moshi.adapter(ErrorStatDto::class.java, emptySet(), "errorStatistic")

    /**
     * Types.newParameterizedType keeps the AdBannerDto element type, so the list adapter decodes
     * each element as AdBannerDto.
     */
    private val bannersAdapter: JsonAdapter<List<AdBannerDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdBannerDto::class.java),
                    emptySet(), "banners")

    override fun fromJson(reader: JsonReader): BannerContentDto {
        var settings: BannerContentSettingsDto? = null
        var errorStatistic: ErrorStatDto? = null
        var banners: List<AdBannerDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> settings = settingsAdapter.fromJson(reader)
                1 -> errorStatistic = errorStatisticAdapter.fromJson(reader)
                // An explicit JSON null for banners throws here, and an absent key is caught after
                // the loop. Either way, no DTO with a null list is built.
                2 -> banners = bannersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banners",
                        "banners", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerContentDto(
                settings = settings,
                errorStatistic = errorStatistic,
                banners = banners ?: throw Util.missingProperty("banners", "banners", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerContentDto?) {
        if (value == null) {
            throw NullPointerException("value was null")
        }
        writer.beginObject()
        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)
        writer.name("statistics")
        errorStatisticAdapter.toJson(writer, value.errorStatistic)
        writer.name("banners")
        bannersAdapter.toJson(writer, value.banners)
        writer.endObject()
    }

    /**
     * The capacity 38 is the 21 characters of "GeneratedJsonAdapter(", plus the 16 of
     * "BannerContentDto", plus ")".
     */
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("BannerContentDto").append(')').toString()
}
