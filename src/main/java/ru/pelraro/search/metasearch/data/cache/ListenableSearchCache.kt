package ru.pelraro.search.metasearch.data.cache

/**
 * A cache whose content can change on its own; the listener hears of it until close.
 */
interface ListenableSearchCache<T, K> : SearchCache<T, K> {

    fun setListener(listener: OnCacheChangedListener)

    fun close()

    interface OnCacheChangedListener {
        suspend fun onCacheChanged()
    }
}
