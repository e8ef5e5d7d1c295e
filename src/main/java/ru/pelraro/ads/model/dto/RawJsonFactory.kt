package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.io.use

/**
 * [JsonAdapter.Factory] for [RawJson] annotation.
 */
internal class RawJsonFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returns null when RawJson is absent, letting Moshi try other factories; next holds the
        // remaining annotations.
        val next = Types.nextAnnotations(annotations, RawJson::class.java) ?: return null

        // Only String can hold raw JSON text, so other types fail when the adapter is created, not
        // during parsing.
        if (Types.getRawType(type) !== String::class.java) throw IllegalArgumentException(
            "@RawJson requires the type to be String. Found this type: $type"
        )

        val nextAdapter = moshi.adapter<String>(type, next)

        return RawJsonAdapter(nextAdapter)
    }

    /**
     * [JsonAdapter] for String JSON strings.
     *
     * @property delegate actual [JsonAdapter] for [String].
     */
    class RawJsonAdapter(private val delegate: JsonAdapter<String>) : JsonAdapter<String>() {

        override fun fromJson(reader: JsonReader): String? {
            // nextSource consumes the whole next value of any kind, object, array or literal, as
            // its JSON text.
            val buffer = reader.nextSource()

            // Closing the source returns control to the reader, which then continues after the
            // value.
            return buffer.use { it.readUtf8() }
        }

        /**
         * Writes the string back as the JSON it holds, not as a quoted string.
         */
        override fun toJson(writer: JsonWriter, value: String?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.value(okio.Buffer().writeUtf8(value))
            }
        }
    }
}
