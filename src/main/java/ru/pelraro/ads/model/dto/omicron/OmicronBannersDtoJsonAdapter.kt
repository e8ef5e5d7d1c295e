/*
 * Reads and writes OmicronBannersDto, whose three numeric fields have Kotlin defaults and whose
 * list is required. fromJson records in a bitmask which of the defaulted keys appeared. If all
 * three did, it calls the normal constructor. Otherwise it calls the Kotlin defaults constructor
 * through reflection and lets the mask decide which parameters take their declared defaults. That
 * constructor is looked up once and cached in constructorRef. toJson always writes all four keys,
 * so defaulted values become explicit in the output.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OmicronBannersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OmicronBannersDto>() {

    /**
     * The index order here defines the when branches below: 0 is min_letter_to_inject, 1 is
     * close_duration, 2 is prefetch_before and 3 is list.
     */
    private val options = JsonReader.Options.of("min_letter_to_inject", "close_duration",
        "prefetch_before", "list")

    /**
     * This one Int adapter serves both min_letter_to_inject and prefetch_before.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "minLettersForInjection"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "closeDuration"
    )

    private val nullableListOfNullableOmicronBannerDtoAdapter:
            JsonAdapter<List<OmicronBannerDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OmicronBannerDto::class.java),
            emptySet(), "list"
        )

    override fun fromJson(reader: JsonReader): OmicronBannersDto {
        // The zero starting values are placeholders. When a key is absent its mask bit stays set,
        // and the constructor ignores the zero in favour of the declared default.
        var minLettersForInjection: Int? = 0
        var closeDuration: Long? = 0L
        var prefetchBefore: Int? = 0
        var list: List<OmicronBannerDto>? = null
        reader.beginObject()
        // A set bit i means parameter i was not read. Bits 0 to 2 map to the three defaulted
        // parameters. list is bit 3, has no default, and its bit is never cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minLettersForInjection = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "minLettersForInjection",
                            "min_letter_to_inject", reader
                        )
                    // This clears bit 0 only, and clearing it again for a duplicate key changes
                    // nothing.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    closeDuration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("closeDuration", "close_duration", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    prefetchBefore = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "prefetchBefore",
                            "prefetch_before", reader
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
                // list clears no bit because it has no default; its absence is reported by
                // missingProperty instead.
                3 -> list = nullableListOfNullableOmicronBannerDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear, so every defaulted key was present. For
        // example, if only close_duration and list arrive, the mask is 0xfffffffd. Bits 0 and 2
        // remain set, so the result gets minLettersForInjection 1 and prefetchBefore 5 alongside
        // the parsed closeDuration.
        if (mask == 0xfffffff8.toInt()) {
            return OmicronBannersDto(
                minLettersForInjection = minLettersForInjection!!,
                closeDuration = closeDuration!!,
                prefetchBefore = prefetchBefore!!,
                list = list ?: throw Util.missingProperty("list", "list", reader)
            )
        } else {
            // The parameter list mirrors the synthetic constructor: the four properties, one Int
            // mask, then the marker. The trailing null passed below fills the marker slot.
            val localConstructor: Constructor<OmicronBannersDto> = this.constructorRef
                ?: OmicronBannersDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The volatile write publishes the cached constructor; a concurrent first call
                    // at worst repeats the lookup.
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                minLettersForInjection,
                closeDuration,
                prefetchBefore,
                list ?: throw Util.missingProperty("list", "list", reader),
                mask,
                null
            )
        }
    }

    /**
     * Writes the fields under the names read by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: OmicronBannersDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("min_letter_to_inject")
        intAdapter.toJson(writer, value.minLettersForInjection)
        writer.name("close_duration")
        longAdapter.toJson(writer, value.closeDuration)
        writer.name("prefetch_before")
        intAdapter.toJson(writer, value.prefetchBefore)
        writer.name("list")
        nullableListOfNullableOmicronBannerDtoAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OmicronBannersDto").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<OmicronBannersDto>? = null
}
