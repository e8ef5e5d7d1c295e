/*
 * Index selector that returns one list: the items under the min key, minus any also under the max
 * key.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class Between<K extends Comparable<K>> implements IndexSelector<K> {
    private K value;
    private K excluded;

    @Override
    public <T> Collection<? extends List<T>> select(Index<K, T> index) {
        List<T> inclusive = index.get(value);
        // Equal keys return the min key's list as it is; otherwise a copy is trimmed, so the
        // index's own list stays unchanged.
        if (excluded.equals(value)) {
            return Collections.singletonList(inclusive);
        } else {
            inclusive = new ArrayList<T>(inclusive);
            inclusive.removeAll(index.get(excluded));
            return Collections.singletonList(inclusive);
        }
    }

    public void setRange(K min, K max) {
        value = min;
        excluded = max;
    }
}
