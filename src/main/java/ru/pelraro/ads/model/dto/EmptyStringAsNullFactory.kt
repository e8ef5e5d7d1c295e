/*
 * A Moshi factory that wraps the adapter of any class marked EmptyStringAsNull. For unmarked
 * types, create returns null so that Moshi tries its other factories.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.lang.reflect.Type

internal class EmptyStringAsNullFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (!type.rawType.isAnnotationPresent(EmptyStringAsNull::class.java)) {
            return null
        }
        // nextAdapter skips this factory, so the wrapper gets the ordinary adapter instead of a
        // copy of itself.
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return EmptyStringAdapter(delegate)
    }

    class EmptyStringAdapter(
        private val wrapper: JsonAdapter<Any>
    ) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            // Any string token is consumed and read as null, not only an empty one. Other tokens
            // go to the wrapped adapter.
            return if (reader.peek() == JsonReader.Token.STRING) {
                reader.skipValue()
                null
            } else {
                wrapper.fromJson(reader)
            }
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            wrapper.toJson(writer, value)
        }
    }
}
