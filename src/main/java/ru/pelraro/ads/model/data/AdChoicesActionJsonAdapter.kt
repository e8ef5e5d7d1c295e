/*
 * Moshi adapter converting AdChoicesAction to and from a JSON object with the keys name,
 * clickLink, url and shouldCloseAd. fromJson accepts the keys in any order and skips unknown keys.
 * It fails when name or shouldCloseAd is missing or null, while clickLink and url may be absent or
 * null. toJson writes all four keys and emits JSON null for absent links.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdChoicesActionJsonAdapter(moshi: Moshi) : JsonAdapter<AdChoicesAction>() {
    /**
     * selectName returns the index of the matched key in this list (0 to 3), or -1 for any other
     * key, so the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "clickLink", "url", "shouldCloseAd")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Serves both clickLink and url, since both are nullable strings.
     */
    private val clickLinkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clickLink")
    private val shouldCloseAdAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "shouldCloseAd")

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdChoicesAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("clickLink")
        clickLinkAdapter.toJson(writer, value.clickLink)
        writer.name("url")
        clickLinkAdapter.toJson(writer, value.url)
        writer.name("shouldCloseAd")
        shouldCloseAdAdapter.toJson(writer, value.shouldCloseAd)
        writer.endObject()
    }

    /**
     * 37 is the exact length of GeneratedJsonAdapter(AdChoicesAction), so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdChoicesAction").append(')')
    }

    override fun fromJson(reader: JsonReader): AdChoicesAction {
        reader.beginObject()
        var name: String? = null
        var clickLink: String? = null
        var url: String? = null
        var shouldCloseAd: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name that is present but null throws unexpectedNull here, while a name that is
                // missing entirely is caught by missingProperty after the loop.
                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> clickLink = clickLinkAdapter.fromJson(reader)
                2 -> url = clickLinkAdapter.fromJson(reader)
                3 -> shouldCloseAd = shouldCloseAdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shouldCloseAd", "shouldCloseAd", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdChoicesAction(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            clickLink = clickLink,
            url = url,
            shouldCloseAd = shouldCloseAd ?: throw Util.missingProperty("shouldCloseAd", "shouldCloseAd", reader)
        )
    }
}
