package ru.pelraro.imageloader.cache;

/**
 * Information about the current state of an image loader's memory cache.
 */
public interface MemoryCacheInfo {
}
