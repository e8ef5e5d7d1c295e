/*
 * Equality selector: holds one value, set through setValue, and asks an index for the lists stored
 * under that value.
 */
package ru.pelraro.data.cache;

import java.util.Collection;
import java.util.List;

class Equals<K> implements IndexSelector<K> {

    private K value;


    @Override
    public <T> Collection<? extends List<T>> select(Index<K, T> index) {
        return index.lookupLists(value);
    }

    public void setValue(K value) {
        this.value = value;
    }
}
