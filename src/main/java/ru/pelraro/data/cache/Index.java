/*
 * Contract for a copyable index from keys to lists of values, queried by single key or over all
 * lists.
 */
package ru.pelraro.data.cache;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface Index<K, V> extends Copyable<Index<K, V>> {

    V put(K key, V value);

    void clear();

    void remove(K key, V value);

    Set<K> keySet();

    Collection<? extends List<V>> values();

    List<V> get(K key);

    Collection<? extends List<V>> lookupLists(K key);
}
