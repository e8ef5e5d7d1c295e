/*
 * Reads and writes ErrorStatDto as a JSON object through Moshi. All three fields are nullable
 * strings, so one String adapter built in the constructor serves every field. A missing or null
 * key simply leaves its field null.
 */
package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorStatDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorStatDto>() {
    /**
     * Index order here must match the 0, 1 and 2 branches in fromJson and the fields that those
     * branches fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inject_fail",
        "request_timeout_fail", "external_provider_error")

    private val injectFailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "injectFail")

    /**
     * Capacity 34 is the exact result length: 21 characters for the prefix, 12 for ErrorStatDto
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ErrorStatDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorStatDto {
        var injectFail: String? = null
        var requestTimeoutFail: String? = null
        var externalProviderError: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> injectFail = injectFailAdapter.fromJson(reader)
                1 -> requestTimeoutFail = injectFailAdapter.fromJson(reader)
                2 -> externalProviderError = injectFailAdapter.fromJson(reader)
                -1 -> {
                    reader.promoteNameToValue()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence checks are made here, because every field accepts null.
        return ErrorStatDto(
                injectFail = injectFail,
                requestTimeoutFail = requestTimeoutFail,
                externalProviderError = externalProviderError)
    }

    override fun toJson(writer: JsonWriter, value: ErrorStatDto?) {
        // A null value is rejected, so callers must wrap this adapter with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inject_fail")
        injectFailAdapter.toJson(writer, value.injectFail)
        writer.name("request_timeout_fail")
        injectFailAdapter.toJson(writer, value.requestTimeoutFail)
        writer.name("external_provider_error")
        injectFailAdapter.toJson(writer, value.externalProviderError)
        writer.endObject()
    }
}
