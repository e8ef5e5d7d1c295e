/*
 * Lazily provides a Glide MemoryCache: an LruResourceCache whose size MemorySizeCalculator derives
 * from the device's memory and screen.
 */
package ru.pelraro.setup

import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator

import ru.pelraro.MailApplication

class SetUpMemoryCache : SetUpServiceLazy<MemoryCache>(MemoryCache::class.java) {
    override fun createService(application: MailApplication): MemoryCache {
        val calculator = MemorySizeCalculator.Builder(application).build()
        // memoryCacheSize is an Int byte count, widened to Long for the cache constructor.
        return LruResourceCache(calculator.memoryCacheSize.toLong())
    }
}
