package ru.pelraro.search.offline.data

/**
 * Фильтр для финального запроса к движку.
 */
sealed class QueryFilter(
    val fieldName: String
)
