/*
 * Numeric filter carrying one Long value, passed to the condition as a Double.
 */
package ru.pelraro.search.offline.data

import ru.pelraro.search.offlinesearch.NumericCondition

class LongFilter(
    fieldName: String,
    private val value: Long
): NumericFilter(fieldName) {

    override fun toCondition(): NumericCondition {
        return NumericCondition(fieldName, value.toDouble())
    }
}
