/*
 * Holds array elements in two index maps: strict ones come from indexed keys like a[3], and solid
 * ones from real JSON array elements. The getters return values sorted by index and drop the
 * indices.
 */
package ru.pelraro.utils.json.modifier

import kotlin.collections.toSortedMap

class JsonArray {
    private val solidValues: MutableMap<Int, Any> = mutableMapOf()
    private val strictValues: MutableMap<Int, Any> = mutableMapOf()

    fun getSolidValues(): Collection<Any> = solidValues.toSortedMap().values
    fun getStrictValues(): Collection<Any> = strictValues.toSortedMap().values

    fun hasSolidValues(): Boolean = solidValues.isNotEmpty()

    fun putSolid(index: Int, value: Any) {
        solidValues[index] = value
    }

    fun putStrict(index: Int, value: Any) {
        strictValues[index] = value
    }
}
