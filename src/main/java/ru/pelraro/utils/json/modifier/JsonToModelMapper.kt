/*
 * Builds a JsonObject/JsonArray model from a JSONObject, turning a key such as "a.b" into a nested
 * object and "a[2]" into an array slot. Each dot or index expansion raises the priority passed
 * down. Entries for one key are settled by priority: higher wins, lower is ignored, and equal
 * throws DuplicateKeyException. Objects under one key merge and arrays are filled rather than
 * replaced, so "x": {"a":1} with "x.a": 2 gives a = 2 in either key order.
 */
package ru.pelraro.utils.json.modifier

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.utils.safeLet

class JsonToModelMapper {

    // Dotted and indexed keys are placed one priority level deeper than plain keys
    private fun putEntry(key: String, value: Any, parent: JsonObject, priority: Int) {
        // The dotted form is tried first, so "a.b[1]" splits at the dot into base a and nested key
        // b[1].
        parseKeyWithDot(key)?.let {
            putNestedEntry(it, value, parent, priority + 1)
        } ?: parseKeyWithArrayIndex(key)?.let {
            putArrayEntry(it, value, parent, priority + 1)
        } ?: putPlainEntry(key, value, parent, priority)
    }

    private fun putArrayEntry(key: ArrayIndexKey, value: Any, parent: JsonObject, priority: Int) {
        // An existing array is reused whatever its priority. Any other value is replaced when its
        // priority is lower and clashes when equal; when it is higher, the result is null and the
        // entry is dropped.
        val array = parent.getField(key.baseKey).let {
            when {
                it == null -> JsonArray()
                it.value is JsonArray -> it.value
                it.priority < priority -> JsonArray()
                // For {"a.b":1, "a[0]":2}, both entries reach priority 1 and a already holds an
                // object, so this throws with key a.
                it.priority == priority -> throw DuplicateKeyException(key.baseKey)
                else -> null
            }
        }

        array?.let {
            parent.putField(key.baseKey, it, priority) // IMPORTANT: if value exists, we should override it!
            it.putStrict(key.index, convertValue(value, priority)) // IMPORTANT: if value exists, we should override it!
        }
    }

    private fun putNestedEntry(key: DotKey, value: Any, parent: JsonObject, priority: Int) {
        val nestedObject = parent.getField(key.baseKey).let {
            when {
                it == null -> JsonObject()
                it.value is JsonObject -> it.value
                it.priority < priority -> JsonObject()
                it.priority == priority -> throw DuplicateKeyException(key.baseKey)
                else -> null
            }
        }

        nestedObject?.let {
            parent.putField(key.baseKey, it, priority) // IMPORTANT: if value exists, we should override it!
            // The remainder goes back through putEntry at the raised priority, so "a.b.c" writes c
            // two levels above a plain key.
            putEntry(key.nestedKey, value, it, priority)
        }
    }

    private fun putPlainEntry(key: String, value: Any, parent: JsonObject, priority: Int) {
        parent.getField(key)?.let {
            val destinationValue = it.value
            // Objects merge key by key, and arrays gain solid values only while they hold none
            // yet. Everything else is decided by priority.
            when {
                value is JSONObject && destinationValue is JsonObject -> fillObject(value, destinationValue, priority) // IMPORTANT: Merge objects only!
                value is JSONArray && destinationValue is JsonArray && !destinationValue.hasSolidValues() -> fillArray(value, destinationValue, priority)
                else -> {
                    // After "x.a":2 has written a at priority 1, merging "x":{"a":1} at priority 0
                    // reaches here and leaves 2; the reverse order overwrites 1 with 2.
                    if (priority > it.priority) { // IMPORTANT: override only lower priority!
                        parent.putField(key, convertValue(value, priority), priority)
                    } else if (priority == it.priority) { // IMPORTANT: nonexistent behaviour situation for same priority, and different value types
                        throw DuplicateKeyException(key)
                    }
                }
            }
        } ?: run {
            parent.putField(key, convertValue(value, priority), priority) // IMPORTANT: simple override of nonexistent value
        }
    }

    private fun convertArray(source: JSONArray, priority: Int): JsonArray {
        val array = JsonArray()
        fillArray(source, array, priority)
        return array
    }

    private fun convertObject(source: JSONObject, priority: Int): JsonObject {
        val obj = JsonObject()
        fillObject(source, obj, priority)
        return obj
    }

    private fun convertValue(value: Any, priority: Int): Any = when (value) {
        is JSONObject -> convertObject(value, priority)
        is JSONArray -> convertArray(value, priority)
        else -> value
    }

    private fun fillArray(source: JSONArray, destination: JsonArray, priority: Int) {
        (0 until source.length()).forEach {
            val value = source[it]
            // Objects inside array elements pass through fillObject, so their dotted keys are
            // expanded too.
            destination.putSolid(it, convertValue(value, priority))
        }
    }

    private fun fillObject(source: JSONObject, destination: JsonObject, priority: Int) {
        source.keys().forEach {
            val value = source.get(it)
            putEntry(it, value, destination, priority)
        }
    }

    /**
     * toIntOrNull gives null for digit runs beyond Int range.
     */
    private fun parseKeyWithArrayIndex(key: String): ArrayIndexKey? = ARRAY_INDEX_PATTERN.find(key)?.let { point ->
        safeLet(point.groups[1], point.groups[2]?.value?.toIntOrNull()) { key, index -> // IMPORTANT: prevent case > Int.MAX_VALUE
            ArrayIndexKey(key.value, index)
        }
    }

    private fun parseKeyWithDot(key: String): DotKey? = DOT_PATTERN.find(key)?.let { point ->
        safeLet(point.groups[1], point.groups[2]) { key, nestedKey ->
            DotKey(key.value, nestedKey.value)
        }
    }

    private companion object {
        /**
         * The base may hold no dot and the index must be digits, so neither "a[]" nor "a.b[1]"
         * matches.
         */
        val ARRAY_INDEX_PATTERN: Regex = "^([^.]+)\\[(\\d+)]$".toRegex()
        /**
         * Splits at the first dot only: "a.b.c" gives a and b.c.
         */
        val DOT_PATTERN: Regex = "^([^.]+)\\.(.+)$".toRegex()
    }

    @Throws(JSONException::class)
    fun map(source: JSONObject): JsonObject = convertObject(source, 0)
}
