/*
 * Key-to-JsonField map: putField replaces any earlier field along with its priority, and getField
 * returns null for absent keys.
 */
package ru.pelraro.utils.json.modifier

class JsonObject {
    private val fields: MutableMap<String, JsonField> = mutableMapOf()

    fun getEntries(): Set<Map.Entry<String, JsonField>> = fields.entries

    fun getField(key: String): JsonField? = fields[key]

    fun putField(key: String, value: Any, priority: Int) {
        fields[key] = JsonField(value, priority)
    }
}
