/*
 * Keeps Comparable elements in ascending order with no two comparing equal, so add, remove and
 * contains can find positions by binary search. addAll, the copying constructor and copy all
 * insert through add, which skips nulls and duplicates. removeById instead scans every element and
 * matches the ids that an Evaluator produces for them.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SortedUniqueList<T extends Comparable<T>> extends ArrayList<T> implements Copyable<SortedUniqueList<T>> {

    public SortedUniqueList() {
        super();
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        for (T t : collection) {
            add(t);
        }
        return true;
    }

    @Override
    public boolean remove(Object o) {
        if (o == null) return false;
        T t = (T) o;
        int index = Collections.binarySearch(this, t);
        if (index >= 0) {
            super.remove(index);
            return true;
        }
        return false;
    }

    public <K> boolean removeById(Collection<K> ids, Evaluator<K, T> evaluator) {
        Iterator<T> iterator = iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            T t = iterator.next();
            K id = evaluator.evaluate(t);
            if (ids.contains(id)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    public SortedUniqueList(Collection<T> other) {
        for (T t : other) {
            add(t);
        }
    }

    @Override
    public SortedUniqueList<T> copy() {
        return new SortedUniqueList<T>(this);
    }

    @Override
    public T set(int index, T element) {
        return super.set(index, element);
    }

    @Override
    public boolean add(T object) {
        if (object == null) {
            return false;
        }
        // A miss returns -(insertion point) - 1, so ~index is the insertion point. For [2, 5, 9],
        // adding 7 gives -3 and ~(-3) = 2, producing [2, 5, 7, 9]. Adding 5 finds index 1 and
        // returns false.
        int index = Collections.binarySearch(this, object);
        if (index < 0) {
            super.add(~index, object);
            return true;
        }
        return false;
    }

    @Override
    public void add(int i, T object) {
        super.add(i, object);
    }

    @Override
    public boolean contains(Object o) {
        if (o == null) {
            return false;
        }
        T t = (T) o;
        int index = Collections.binarySearch(this, t);
        return index >= 0;
    }

    interface Evaluator<K, T> {
        K evaluate(T item);
    }

}
