package ru.pelraro.imageloader.cache;

import com.bumptech.glide.load.engine.cache.MemoryCache;

/**
 * MemoryCacheInfo over Glide's memory cache.
 */
public class MemoryCacheInfoImpl implements MemoryCacheInfo {

    private final MemoryCache memoryCache;

    public MemoryCacheInfoImpl(MemoryCache memoryCache) {
        this.memoryCache = memoryCache;
    }
}
