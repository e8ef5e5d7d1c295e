/*
 * Contract for a copyable group of indexes over objects of type V, filled from holders or single
 * objects and looked up per IndexField.
 */
package ru.pelraro.data.cache;

import java.util.Collection;

public interface IndexHolder<ROW_ID, V> extends Copyable<IndexHolder<ROW_ID, V>> {

    void clear();

    void putHolders(Collection<CacheObjectHolder<ROW_ID, V>> indexData);

    boolean isEmpty();

    <T> Index<T, V> getIndex(IndexField<T, ?> indexField);

    void put(V object);

    void remove(V object);

}
