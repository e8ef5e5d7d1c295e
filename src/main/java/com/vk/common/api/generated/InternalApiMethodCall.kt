/*
 * Builds one API request from a method name, a fixed version string, a map of string parameters
 * and the parser for the answer. Strings and numbers are checked against an allowed range before
 * they are stored, and a failed check throws IllegalArgumentException naming the parameter.
 * Collections are joined with commas and stored through the string overload.
 */
package com.vk.common.api.generated

import com.vk.dto.common.id.UserId
import com.google.gson.stream.JsonReader
import java.io.IOException

@Suppress(
    "MemberVisibilityCanBePrivate",
    "UNUSED_PARAMETER",
    "DuplicatedCode"
)
class InternalApiMethodCall<T>(
    override val methodName: String,
    override val parser: ApiResponseParser<T>
) : ApiMethodCall<T> {

    /** The parser given as a function of the answer's reader. */
    constructor(methodName: String, responseParser: (JsonReader) -> T) : this(
        methodName,
        object : ApiResponseParser<T> {
            override fun parseResponse(jsonReader: JsonReader): T = responseParser(jsonReader)
        }
    )

    override val apiVersion = "5.196"
    /**
     * A name added twice keeps only its last value, since this is a plain map keyed by name.
     */
    override val paramsMap = hashMapOf<String, String>()

    fun addParam(
        name: String,
        value: String?,
        minLength: Int = 0,
        maxLength: Int = Int.MAX_VALUE,
    ) {
        // A null value adds nothing. The range is a character count, so with minLength 1 an empty
        // string throws.
        if (value != null) {
            require(value.length in minLength..maxLength) { "Param $name not in $minLength..$maxLength" }
            paramsMap[name] = value
        }
    }

    fun addParam(
        name: String,
        value: Int,
        min: Int = Int.MIN_VALUE,
        max: Int = Int.MAX_VALUE,
    ) {
        require(value in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(
        name: String,
        value: Long,
        min: Long = Long.MIN_VALUE,
        max: Long = Long.MAX_VALUE,
    ) {
        require(value in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(
        name: String,
        value: Float,
        min: Double = -Double.MAX_VALUE,
        max: Double = Double.MAX_VALUE,
    ) {
        // The Float is widened to Double for the check but stored in Float's own text form, so
        // 0.5f becomes "0.5".
        require(value.toDouble() in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(
        name: String,
        value: Boolean,
    ) {
        // Booleans are sent as digits: true becomes "1" and false becomes "0".
        paramsMap[name] = if (value) "1" else "0"
    }

    fun addParam(
        name: String,
        values: Array<*>,
    ) {
        // Elements become text through toString, so arrayOf(1, 2) is stored as "1,2" and an empty
        // array as an empty string.
        addParam(name, values.joinToString(","))
    }

    fun addParam(
        name: String,
        values: Iterable<*>,
    ) {
        addParam(name, values.joinToString(","))
    }

    @Throws(IOException::class)
    fun addParam(
        name: String,
        values: IntArray,
    ) {
        addParam(name, values.joinToString(","))
    }

    fun addParam(
        name: String,
        value: UserId?,
        min: Long = Long.MIN_VALUE,
        max: Long = Long.MAX_VALUE,
    ) {
        if (value != null) {
            require(value.value in min..max) { "Param $name not in $min..$max" }
            paramsMap[name] = "${value.value}"
        }
    }

    fun addParam(
        name: String,
        values: List<UserId>,
        min: Long = Long.MIN_VALUE,
        max: Long = Long.MAX_VALUE,
    ) {
        // Each id is range-checked while joining, so the first one out of range throws before
        // anything is stored. Ids 1 and 2 give "1,2".
        val joined = values.joinToString(",") { value ->
            require(value.value in min..max) { "Param $name not in $min..$max" }
            "${value.value}"
        }
        addParam(name, joined)
    }
}
