/*
 * Extends the ORMLite ObjectCache and NotificationLockable with ways to put one or many
 * CacheObjectHolder entries for a given class.
 */
package ru.pelraro.data.cache;

import com.j256.ormlite.dao.ObjectCache;

import java.util.Collection;

public interface UpdatableObjectsCache extends ObjectCache, NotificationLockable {
    <ID, T> void putObjectHolders(Class<T> cls, Collection<CacheObjectHolder<ID, T>> objectHolders);
    <ID, T> void putObjectHolder(Class<T> cls, CacheObjectHolder<ID, T> objectHolder);
}
