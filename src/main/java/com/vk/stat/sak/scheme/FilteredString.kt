/*
 * Keeps an optional string that changes only when a new value passes every filter in its chain;
 * the nested serializer writes it as a bare JSON string or null.
 */
package com.vk.stat.sak.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FilteredString(
    private val chain: List<ValueFilter<String>> = emptyList()
) {
    var value: String? = null
        private set

    fun setValue(newValue: String?): Boolean {
        if (newValue == null) {
            value = newValue
            return true
        }
        // A rejected string keeps the old value, an empty chain accepts anything, and null skips
        // the filters.
        val isValid: Boolean = chain.all { it.validate(newValue) }
        if (isValid) {
            value = newValue
        }
        return isValid
    }

    class Serializer : JsonSerializer<FilteredString> {
        override fun serialize(
            src: FilteredString?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement =
            src?.value?.let { JsonPrimitive(it) }
                ?: JsonNull.INSTANCE
    }
}
