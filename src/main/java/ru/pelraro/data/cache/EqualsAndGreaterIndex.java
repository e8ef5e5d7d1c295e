/*
 * Index mapping comparable keys to value lists, where the list under a key holds every value
 * stored with that key or any higher key, so get(k) answers values with key at least k. put adds a
 * value to the lists of all keys from the smallest up to its own, first building the key's list
 * from a neighbour if the key is new. remove strips the value from every list, then drops keys
 * that became empty or redundant. A lookup for a key that is not stored falls through to the next
 * higher stored key.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EqualsAndGreaterIndex<K extends Comparable<K>, V extends Comparable<V>> implements Index<K, V> {

    /**
     * Invariant: for adjacent keys k1 < k2, the list at k1 contains everything in the list at k2.
     */
    private final TreeMap<K, SortedUniqueList<V>> map = new TreeMap<K, SortedUniqueList<V>>();

    // Drops keys whose list is empty or equal to the list of the next higher key
    private void removeEmptyEntries() {
        List<K> listOfKeys = new ArrayList<K>();
        listOfKeys.addAll(map.keySet());
        for (int i = 0; i < listOfKeys.size(); i++) {
            K currentKey = listOfKeys.get(i);
            SortedUniqueList<V> list = map.get(currentKey);
            // A key whose list equals the next key's list adds nothing, because get for it would
            // reach the higher entry anyway; the last key has no next key and is only dropped when
            // empty.
            boolean hasListOfHigherKey = i != listOfKeys.size() - 1 && list.equals(map.get(listOfKeys.get(i + 1)));
            if (list.size() == 0 || hasListOfHigherKey) {
                map.remove(currentKey);
            }
        }

    }

    private void addAboveMax(K key, V value) {
        map.put(key, new SortedUniqueList<V>());
        // After the put, maxKey() is the new key, so the range covers every key and the value
        // joins all lists, including the new empty one.
        appendToRange(minKey(), maxKey(), value);
    }

    private void addBelowMin(K key, V value) {
        // A new smallest key must hold every value already indexed plus its own, so it starts from
        // the current first list.
        SortedUniqueList<V> minKeyList = new SortedUniqueList<V>(map.firstEntry().getValue());
        minKeyList.add(value);
        map.put(key, minKeyList);
    }

    private void addToEmpty(K key, V value) {
        SortedUniqueList<V> thisKeyList = new SortedUniqueList<V>();
        thisKeyList.add(value);
        map.put(key, thisKeyList);
    }

    private void appendToRange(K startKeyInclusive, K toKeyInclusive, V value) {
        SortedUniqueList<K> sortedKeys = new SortedUniqueList<K>();
        for (K keyInMap : map.keySet()) {
            sortedKeys.add(keyInMap);
        }
        // Both keys must be present, since indexOf returns -1 otherwise. Example: keys 3, 4 and 5
        // with the range 3..4 give subList(0, 2), which is keys 3 and 4.
        for (K nextKey : sortedKeys.subList(sortedKeys.indexOf(startKeyInclusive), sortedKeys.indexOf(toKeyInclusive) + 1)) {
            map.get(nextKey).add(value);
        }
    }

    private void copyFromHigher(K key) {
        // Only called for a key strictly between the smallest and largest keys, so a higher entry
        // always exists.
        SortedUniqueList<V> list = map.higherEntry(key).getValue();
        SortedUniqueList<V> copy = new SortedUniqueList<V>(list);
        map.put(key, copy);
    }

    @Override
    public EqualsAndGreaterIndex<K, V> copy() {
        Map<K,SortedUniqueList<V>> mapCopy = getMap();
        return new EqualsAndGreaterIndex<K, V>(mapCopy);
    }

    @Override
    public SortedUniqueList<V> get(K key) {
        // Above the largest key no stored value qualifies; at or below the smallest key every
        // value does, so the first list is returned.
        if (map.size() == 0 || key.compareTo(maxKey()) > 0) {
            return new SortedUniqueList<V>();
        }
        if (minKey().compareTo(key) >= 0) {
            return map.firstEntry().getValue();
        }
        SortedUniqueList<V> list = map.get(key);
        return list == null ? map.higherEntry(key).getValue() : list;
    }

    /**
     * Example: put(5, a) gives 5→{a}; put(3, b) is below the minimum, so 3→{a, b}; put(4, c)
     * copies 5's list and adds c to keys 3 and 4, giving 3→{a, b, c}, 4→{a, c} and 5→{a}. Then
     * get(4) is {a, c}, get(2) is {a, b, c} and get(6) is empty.
     */
    @Override
    public V put(K key, V value) {
        if (map.get(key) == null) {
            if (map.isEmpty()) {
                addToEmpty(key, value);
            } else {
                if (minKey().compareTo(key) > 0) {
                    addBelowMin(key, value);
                } else {
                    if (maxKey().compareTo(key) < 0) {
                        addAboveMax(key, value);
                    } else {
                        copyFromHigher(key);
                        appendToRange(minKey(), key, value);
                    }
                }
            }
        } else {
            appendToRange(minKey(), key, value);
        }
        return value;
    }

    /**
     * The value is removed from every list, whatever key is passed.
     */
    @Override
    public void remove(K key, V value) {
        for (Map.Entry<K, SortedUniqueList<V>> entry : map.entrySet()) {
            entry.getValue().remove(value);
        }
        removeEmptyEntries();
    }

    @Override
    public Collection<? extends List<V>> lookupLists(K key) {
        SortedUniqueList<V> list = get(key);
        return list == null ? Collections.<List<V>>emptyList() : Collections.singletonList(list);
    }

    /**
     * Builds each list anew from the given map's lists; copy calls this with this index's own map.
     */
    private EqualsAndGreaterIndex(Map<K, SortedUniqueList<V>> mapCopy) {
        for (Map.Entry<K, SortedUniqueList<V>> entry : mapCopy.entrySet()) {
            map.put(entry.getKey(), new SortedUniqueList<V>(entry.getValue()));
        }
    }

    public EqualsAndGreaterIndex() {

    }

    private K maxKey() {
        return map.lastKey();
    }

    private K minKey() {
        return map.firstKey();
    }

    @Override
    public void clear() {
        map.clear();
    }

    protected Map<K, SortedUniqueList<V>> getMap() {
        return map;
    }

    @Override
    public Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<? extends List<V>> values() {
        return map.values();
    }

}
