package ru.pelraro.search.metasearch.data.cache

/**
 * In-memory cache whose content only changes through the caller, so the listener is never called.
 */
class ListenableRuntimeCache<T, K> : RuntimeCache<T, K>(), ListenableSearchCache<T, K> {

    override fun setListener(listener: ListenableSearchCache.OnCacheChangedListener) {}

    override fun close() {}
}
