/*
 * Converts AdChoicesExtras to and from a JSON object with the keys iconLink, clickLink and
 * options. fromJson walks the object's keys, fills local variables through one adapter per field,
 * and builds the result only after the object is closed. A missing or null clickLink or options
 * fails the read, while iconLink may be absent or null. toJson always writes all three keys.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AdChoicesExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<AdChoicesExtras>() {
    /**
     * The order of these names sets the indices 0, 1 and 2 that fromJson matches on, so reordering
     * them needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconLink", "clickLink", "options")

    private val iconLinkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconLink")

    private val clickLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clickLink")

    private val optionsAdapter: JsonAdapter<List<AdChoicesAction>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        AdChoicesAction::class.java), emptySet(), "options")

    public override fun fromJson(reader: JsonReader): AdChoicesExtras {
        var iconLink: String? = null
        var clickLink: String? = null
        var options_: List<AdChoicesAction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> iconLink = this.iconLinkAdapter.fromJson(reader)
                // An explicit null for clickLink throws at once, unlike iconLink, where null is
                // kept.
                1 -> clickLink = this.clickLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickLink", "clickLink", reader)
                2 -> options_ = this.optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
            }
        }
        reader.endObject()
        // Required keys that never appeared throw missingProperty here, once the whole object has
        // been read.
        return AdChoicesExtras(
            iconLink = iconLink,
            clickLink = clickLink ?: throw Util.missingProperty("clickLink", "clickLink", reader),
            options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdChoicesExtras?) {
        // A null value is written as JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("iconLink")
        iconLinkAdapter.toJson(writer, value.iconLink)
        writer.name("clickLink")
        clickLinkAdapter.toJson(writer, value.clickLink)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("AdChoicesExtras")
        append(')')
    }
}
