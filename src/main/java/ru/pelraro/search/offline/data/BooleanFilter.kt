/*
 * Numeric filter for a boolean field, encoded as 1.0 for true and 0.0 for false.
 */
package ru.pelraro.search.offline.data

import ru.pelraro.search.offlinesearch.NumericCondition

class BooleanFilter(
    fieldName: String,
    private val value: Boolean
): NumericFilter(fieldName) {

    override fun toCondition(): NumericCondition {
        return NumericCondition(fieldName, if (value) 1.0 else .0)
    }
}
