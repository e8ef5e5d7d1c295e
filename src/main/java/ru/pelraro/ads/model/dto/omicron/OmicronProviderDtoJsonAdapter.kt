/*
 * Reads and writes OmicronProviderDto JSON with Moshi, matching the four keys by their position in
 * a JsonReader.Options table. fromJson collects the fields into locals and skips unknown keys. It
 * also tracks in an int mask whether my_target_payload appeared, because that is the only property
 * with a Kotlin default. When the key appeared, the primary constructor is called directly;
 * otherwise a reflective call to the default-arguments constructor lets Kotlin apply the declared
 * default. toJson writes all four names in a fixed order.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ConvertArgumentToSet")
class OmicronProviderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OmicronProviderDto>() {
    /**
     * The index of each name here is what selectName returns in fromJson, so reordering these
     * requires changing the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "placementId",
        "timeout",
        "my_target_payload"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "placementId"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "timeout"
    )
    @Volatile
    private var constructorRef: Constructor<OmicronProviderDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OmicronProviderDto)"

    override fun fromJson(reader: JsonReader): OmicronProviderDto {
        var type: String? = null
        var placementId: String? = null
        var timeout: Long? = null
        var myTargetPayload: String? = null
        // All bits start set; bit 3 stands for the fourth constructor parameter, myTargetPayload,
        // and is cleared only when that key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options: its name and value are skipped, so extra fields
            // never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for type throws unexpectedNull here, whereas a missing
                    // type key throws missingProperty when the object is built.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }
                1 -> {
                    placementId = stringNullableAdapter.fromJson(reader)
                }
                2 -> {
                    timeout = nullableLongAdapter.fromJson(reader)
                }
                3 -> {
                    myTargetPayload = stringNullableAdapter.fromJson(reader)
                    // Example: -1 and 0xfffffff7 give 0xfffffff7, which the check below reads as
                    // "payload present", even if its value was null.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // Only the payload bit matters: placementId and timeout have no defaults, so when they are
        // absent they are simply left null.
        return if (mask == 0xfffffff7.toInt()) {
            OmicronProviderDto(
                type = type ?: throw Util.missingProperty(
                    "type", "type", reader
                ),
                placementId = placementId,
                timeout = timeout,
                myTargetPayload = myTargetPayload
            )
        } else {
            (this.constructorRef ?: Util.DEFAULT_CONSTRUCTOR_MARKER.let {
                // The synthetic constructor takes the four values plus the int mask and a marker
                // parameter; a set bit tells it to substitute the declared default, here for
                // myTargetPayload.
                OmicronProviderDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    it
                ).apply { this@OmicronProviderDtoJsonAdapter.constructorRef = this }
            }).newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                placementId,
                timeout,
                myTargetPayload,
                mask, // constructor mask
                null // default constructor marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OmicronProviderDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null placementId, timeout and payload still go through their adapters after their names,
        // and the writer's null-serialization setting decides whether they appear in the output.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("placementId")
        stringNullableAdapter.toJson(writer, value.placementId)
        writer.name("timeout")
        nullableLongAdapter.toJson(writer, value.timeout)
        writer.name("my_target_payload")
        stringNullableAdapter.toJson(writer, value.myTargetPayload)
        writer.endObject()
    }
}
