/*
 * Keeps one IndexHolder per class in a ConcurrentHashMap; putHolder replaces any earlier holder
 * for that class, and getHolder returns null for a class never put.
 */
package ru.pelraro.data.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IndexManager {

    private Map<Class<?>, IndexHolder> holdersByClass = new ConcurrentHashMap<Class<?>, IndexHolder>();

    public <T> IndexHolder getHolder(Class<T> clazz) {
        return holdersByClass.get(clazz);
    }

    public <T, ID> void putHolder(Class<T> clazz, IndexHolder<ID, T> indexHolder) {
        holdersByClass.put(clazz, indexHolder);
    }
}
