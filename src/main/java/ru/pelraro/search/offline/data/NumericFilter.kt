package ru.pelraro.search.offline.data

import ru.pelraro.search.offlinesearch.NumericCondition

/**
 * Фильтр для числовых полей(в том числе и для дат).
 */
abstract class NumericFilter(
    fieldName: String
): QueryFilter(fieldName) {

    /**
     * Each subclass builds its own numeric condition.
     */
    abstract fun toCondition(): NumericCondition
}
