/*
 * Reports cache sizes that are written into decode-failure diagnostic messages.
 */
package ru.pelraro.imageloader;

public interface CacheSizeInfo {
    public long getMemoryCacheSize();

    public int getMailCacheSize();
}
