/*
 * Object cache that can also receive an IndexHolder per class, which may be null.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

public interface UpdatableIndexedObjectsCache extends UpdatableObjectsCache {
    <ID, T> void putIndexHolder(Class<T> cls, @Nullable IndexHolder<ID, T> holder);
}
