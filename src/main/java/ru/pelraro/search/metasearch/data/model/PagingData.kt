/*
 * Pairs a current count with a total count, both plain integers.
 */
package ru.pelraro.search.metasearch.data.model

data class PagingData(
    val currentCount: Int,
    val count: Int
)
