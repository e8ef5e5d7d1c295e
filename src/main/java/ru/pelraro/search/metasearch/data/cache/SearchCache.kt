package ru.pelraro.search.metasearch.data.cache

/**
 * Search results kept by request key.
 */
interface SearchCache<T, K> {

    suspend fun save(key: K, value: T)

    suspend fun load(key: K): T?

    /**
     * Drops entries that may be out of date.
     */
    suspend fun refresh() {}

    fun clear() {}
}
