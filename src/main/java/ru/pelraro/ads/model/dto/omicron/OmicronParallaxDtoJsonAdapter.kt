/*
 * Reads and writes OmicronParallaxDto, where position is required and the other four fields have
 * Kotlin defaults. fromJson stores each value in a local and clears one mask bit for each
 * defaulted field it sees. After endObject it calls the plain constructor when all four defaulted
 * keys were present. Otherwise it calls the Kotlin defaults constructor, found by reflection and
 * cached in constructorRef, and passes the mask so that untouched bits select the declared
 * defaults. A JSON null for any field throws immediately, while a missing position throws only
 * after the object is fully read.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OmicronParallaxDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OmicronParallaxDto>() {
    private val options = JsonReader.Options.of("position", "min_letter_to_inject",
        "close_duration", "prefetch_before", "places")
    /**
     * This one Int adapter serves position, min_letter_to_inject, prefetch_before and places.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "position"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "closeDuration"
    )
    override fun fromJson(reader: JsonReader): OmicronParallaxDto {
        var position: Int? = null
        var minLettersForInjection: Int? = 0
        var closeDuration: Long? = 0L
        var prefetchBefore: Int? = 0
        var places: Int? = 0
        reader.beginObject()
        // All bits start set. Bit 0 belongs to position, which has no default, so it is never
        // cleared. Bits 1 to 4 track the four defaulted fields.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // position clears no mask bit; its absence is reported by missingProperty after
                // the loop.
                0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position", "position", reader
                )
                1 -> {
                    minLettersForInjection = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minLettersForInjection", "min_letter_to_inject", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    closeDuration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("closeDuration", "close_duration", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    prefetchBefore = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prefetchBefore", "prefetch_before", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    places = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("places", "places", reader)
                    // This clears bit 4, which belongs to the last defaulted parameter.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 leaves only bit 0 and the bits from 5 up set, meaning keys 1 to 4 all
        // appeared. For example, with only position and places in the JSON, the mask is
        // 0xffffffef. The reflective path then yields minLettersForInjection 10, closeDuration
        // 7200 and prefetchBefore 5.
        if (mask == 0xffffffe1.toInt()) {
            return OmicronParallaxDto(
                position = position ?: throw Util.missingProperty("position", "position", reader),
                minLettersForInjection = minLettersForInjection!!,
                closeDuration = closeDuration!!,
                prefetchBefore = prefetchBefore!!,
                places = places!!
            )
        } else {
            // There are seven parameter types: the five properties, the Int mask and the marker,
            // matching the arguments passed to newInstance below.
            val localConstructor: Constructor<OmicronParallaxDto> = this.constructorRef
                ?: OmicronParallaxDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // position is checked here too, because the defaults constructor also needs a real
            // value for it.
            return localConstructor.newInstance(
                position ?: throw Util.missingProperty("position", "position", reader),
                minLettersForInjection,
                closeDuration,
                prefetchBefore,
                places,
                mask,
                null
            )
        }
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: OmicronParallaxDto?) {
        // A null DTO is written as JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("min_letter_to_inject")
        intAdapter.toJson(writer, value.minLettersForInjection)
        writer.name("close_duration")
        longAdapter.toJson(writer, value.closeDuration)
        writer.name("prefetch_before")
        intAdapter.toJson(writer, value.prefetchBefore)
        writer.name("places")
        intAdapter.toJson(writer, value.places)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OmicronParallaxDto").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<OmicronParallaxDto>? = null
}
