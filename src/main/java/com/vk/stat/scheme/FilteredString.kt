package com.vk.stat.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A string field that keeps only values every filter accepts; a rejected value leaves the old
 * one. Null always clears it.
 */
class FilteredString(
    private val chain: List<ValueFilter<String>> = emptyList()
) {
    /** A field whose filters are named by a hidden string (not resolvable here): it keeps every value. */
    constructor(@Suppress("UNUSED_PARAMETER") hiddenFilterKey: String) : this()

    var value: String?
        get() = value0
        set(newValue) {
            setValue(newValue)
        }

    /** Sets the value if the filters accept it; true when it was taken. */
    @JvmName("setValueChecked")
    fun setValue(newValue: String?): Boolean {
        val accepted = newValue == null || chain.all { it.validate(newValue) }
        if (accepted) value0 = newValue
        return accepted
    }

    private var value0: String? = null

    /** Writes the bare string, or JSON null, instead of the object's fields. */
    class Serializer : JsonSerializer<FilteredString> {
        override fun serialize(src: FilteredString?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
            src?.value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }
}
