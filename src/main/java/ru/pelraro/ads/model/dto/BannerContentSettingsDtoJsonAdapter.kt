/*
 * Converts BannerContentSettingsDto to and from a JSON object with six string-valued keys, several
 * of them in snake case. Two string adapters are held. stringAdapter serves the four required
 * fields and rejects a JSON null through the elvis checks, while nullableStringAdapter passes null
 * through for interval and closeDuration. fromJson fills six local variables in whatever order the
 * keys arrive, then checks the required ones and builds the DTO. toJson emits all six keys in the
 * order listed in options.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerContentSettingsDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BannerContentSettingsDto>() {

    /**
     * Positions 0 to 5 are the numbers matched by the when in fromJson, so reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first", "interval",
            "min_letters_for_injection", "close_duration", "prefetch_before",
            "disable_foreground_reload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "first")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "interval")

    override fun fromJson(reader: JsonReader): BannerContentSettingsDto {
        var first: String? = null
        var interval: String? = null
        var minLetters: String? = null
        var closeDuration: String? = null
        var prefetchBefore: String? = null
        var disableForegroundReload: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> first = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("first", "first", reader)
                1 -> interval = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required field fails at once and reports both spellings, for
                // example minLetters and "min_letters_for_injection".
                2 -> minLetters = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minLetters", "min_letters_for_injection", reader)
                3 -> closeDuration = nullableStringAdapter.fromJson(reader)
                4 -> prefetchBefore = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prefetchBefore", "prefetch_before", reader)
                5 -> disableForegroundReload = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("disableForegroundReload", "disable_foreground_reload", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here, while interval and closeDuration simply
        // stay null when absent.
        return BannerContentSettingsDto(
                first = first ?: throw Util.missingProperty("first", "first", reader),
                interval = interval,
                minLetters = minLetters
                        ?: throw Util.missingProperty("minLetters", "min_letters_for_injection", reader),
                closeDuration = closeDuration,
                prefetchBefore = prefetchBefore
                        ?: throw Util.missingProperty("prefetchBefore", "prefetch_before", reader),
                disableForegroundReload = disableForegroundReload
                        ?: throw Util.missingProperty("disableForegroundReload", "disable_foreground_reload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerContentSettingsDto?) {
        // Passing a null DTO throws NullPointerException instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null")
        }
        writer.beginObject()
        writer.name("first")
        stringAdapter.toJson(writer, value.first)
        writer.name("interval")
        nullableStringAdapter.toJson(writer, value.interval)
        writer.name("min_letters_for_injection")
        stringAdapter.toJson(writer, value.minLetters)
        writer.name("close_duration")
        nullableStringAdapter.toJson(writer, value.closeDuration)
        writer.name("prefetch_before")
        stringAdapter.toJson(writer, value.prefetchBefore)
        writer.name("disable_foreground_reload")
        stringAdapter.toJson(writer, value.disableForegroundReload)
        writer.endObject()
    }

    /**
     * The capacity 46 is the 21 characters of "GeneratedJsonAdapter(", plus the 24 of
     * "BannerContentSettingsDto", plus ")".
     */
    override fun toString(): String = StringBuilder(46).append("GeneratedJsonAdapter(").append("BannerContentSettingsDto").append(')').toString()
}
