/*
 * Numeric range filter from start to end, with both Long bounds converted to Double for the
 * condition.
 */
package ru.pelraro.search.offline.data

import ru.pelraro.search.offlinesearch.NumericCondition

class DateFilter(
    fieldName: String,
    private val start: Long,
    private val end: Long
): NumericFilter(fieldName) {

    override fun toCondition(): NumericCondition {
        return NumericCondition(fieldName, start.toDouble(), end.toDouble())
    }
}
