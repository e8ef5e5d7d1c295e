package ru.pelraro.search.offline.data

import ru.pelraro.search.offlinesearch.CategoryCondition

/**
 * Фильтр для строковых полей
 *
 * @param value Значение, по которому будет производиться фильтрация
 * @param contains  true - если хотим проверить, что значение есть в поле
 *                  false - если хотим проверить, что поле содержит только данное значение
 */
class StringFilter(
    fieldName: String,
    private val value: String,
    private val contains: Boolean = false
): QueryFilter(fieldName) {

    /**
     * The third argument is always false; contains defaults to false, which means an exact match
     * of the whole field, while true checks that the value appears in the field.
     */
    fun toCondition(): CategoryCondition {
        return CategoryCondition(
            fieldName,
            value,
            false,
            contains
        )
    }
}
