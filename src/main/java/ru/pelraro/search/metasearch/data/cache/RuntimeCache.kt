package ru.pelraro.search.metasearch.data.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Cache held in memory for the life of the process.
 */
open class RuntimeCache<T, K> : SearchCache<T, K> {

    private val entries = ConcurrentHashMap<K, T>()

    override suspend fun save(key: K, value: T) {
        entries[key] = value
    }

    override suspend fun load(key: K): T? = entries[key]

    override suspend fun refresh() = clear()

    override fun clear() {
        entries.clear()
    }
}
