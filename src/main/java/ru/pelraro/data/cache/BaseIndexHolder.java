/*
 * Holds per-field indexes that map a property value to the items having it. Subclasses fill the
 * map returned by getIndexes and decide in put and remove which fields an item goes into. The
 * helpers here add, drop or purge entries for one registered field.
 */
package ru.pelraro.data.cache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseIndexHolder<ROW_ID, V extends Comparable<V>>
        implements IndexHolder<ROW_ID, V>, SortedUniqueList.Evaluator<ROW_ID, V> {

    private Map<IndexField, Index<?, V>> indexes;

    public <T> void addToIndex(IndexField<T, ?> indexKey, T property, V item) {
        Index<T, V> index = getIndex(indexKey);
        // A null property is never indexed; for a non-null one, the field must already have a
        // registered index.
        if (property != null) {
            index.put(property, item);
        }
    }

    @Override
    public abstract IndexHolder<ROW_ID, V> copy();

    @Override
    public void clear() {
        // Empties each index but keeps the fields registered, so isEmpty stays false after a
        // clear.
        for (Map.Entry<IndexField, Index<?, V>> entry : indexes.entrySet()) {
            entry.getValue().clear();
        }
    }

    public <T> void removeFromIndex(IndexField<T, ?> indexKey, T property, V item) {
        Index<T, V> index = getIndex(indexKey);
        if (property != null) {
            index.remove(property, item);
        }
    }

    public <T> void removeIdsFromIndex(IndexField<T, ?> indexKey, Collection<ROW_ID> ids) {
        Index<T, V> index = getIndex(indexKey);
        for (Iterator<? extends List<V>> iterator = index.values().iterator(); iterator.hasNext();) {
            // Each value list must be a SortedUniqueList; this holder is passed as the evaluator
            // that maps items to row ids.
            SortedUniqueList<V> values = (SortedUniqueList<V>) iterator.next();
            if (values != null) {
                values.removeById(ids, this);
                if (values.isEmpty()) {
                    // Removes a key whose list became empty, through the iterator so the loop can
                    // go on.
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public abstract void put(V value);

    public Map<IndexField, Index<?, V>> getIndexes() {
        return indexes;
    }

    {
        indexes = new HashMap<>();
    }

    // true while no index is registered, so a query has nothing to look up
    @Override
    public boolean isEmpty() {
        return indexes.isEmpty();
    }

    @Override
    public <T> Index<T, V> getIndex(IndexField<T, ?> key) {
        return (Index<T, V>) indexes.get(key);
    }

    @Override
    public abstract void remove(V value);
}
