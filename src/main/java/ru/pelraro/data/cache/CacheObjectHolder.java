/*
 * Immutable key and value pair; the cache passes it with a null value to describe removals and id
 * changes.
 */
package ru.pelraro.data.cache;

public class CacheObjectHolder<ID, T> {
    private final ID key;
    private final T value;

    public CacheObjectHolder(ID key, T value) {
        this.key = key;
        this.value = value;
    }

    public ID getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
