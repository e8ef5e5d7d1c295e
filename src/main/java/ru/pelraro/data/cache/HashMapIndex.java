/*
 * Maps each key to a SortedUniqueList of values held in a ConcurrentHashMap. put creates a key's
 * list on first use, and remove drops the key once its list is empty, so these two methods never
 * leave an empty list behind. get, lookupLists, keySet and values return the live lists and map
 * views. copy builds a new index whose lists are new SortedUniqueList instances made from the
 * current ones.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HashMapIndex<K, V extends Comparable<V>> implements Index<K, V> {

    private Map<K, SortedUniqueList<V>> listsByKey = new ConcurrentHashMap<K, SortedUniqueList<V>>();

    public HashMapIndex() {}

    @Override
    public V put(K key, V value) {

        SortedUniqueList<V> list = listsByKey.get(key);
        if (list == null) {
            list = new SortedUniqueList<V>();
            listsByKey.put(key, list);
        }
        list.add(value);
        return value;
    }

    @Override
    public void remove(K key, V value) {
        SortedUniqueList<V> list = listsByKey.get(key);
        if (list != null) {
            list.remove(value);
            // Removing the emptied key keeps keySet limited to keys that still have values.
            if (list.isEmpty()) {
                listsByKey.remove(key);
            }
        }
    }

    @Override
    public void clear() {
        listsByKey.clear();
    }

    @Override
    public Set<K> keySet() {
        return listsByKey.keySet();
    }

    @Override
    public Collection<SortedUniqueList<V>> values() {
        return listsByKey.values();
    }

    /**
     * Used by copy; the field initializer has already created the map, and each list is rebuilt
     * through the SortedUniqueList copy constructor.
     */
    private HashMapIndex(Map<K, SortedUniqueList<V>> listsByKey) {
        for (Map.Entry<K, SortedUniqueList<V>> pair : listsByKey.entrySet()) {
            this.listsByKey.put(pair.getKey(), new SortedUniqueList<V>(pair.getValue()));
        }
    }

    @Override
    public Index<K, V> copy() {
        return new HashMapIndex<K, V>(listsByKey);
    }

    @Nullable
    @Override
    public SortedUniqueList<V> get(K key) {
        return listsByKey.get(key);
    }

    @Override
    public Collection<SortedUniqueList<V>> lookupLists(K key) {
        SortedUniqueList<V> list = get(key);
        // An absent key yields an empty collection and a present key a one-element list, so
        // callers can iterate the result either way.
        return list == null ? Collections.<SortedUniqueList<V>>emptyList() : Collections.singletonList(list);
    }
}
