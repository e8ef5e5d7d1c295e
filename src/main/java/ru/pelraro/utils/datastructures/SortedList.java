/*
 * ArrayList kept ordered by a comparator, with natural order as the default. add and insert place
 * each item at its binary-search position.
 */
package ru.pelraro.utils.datastructures;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class SortedList<T extends Comparable<T>> extends ArrayList<T> {

    private static final long serialVersionUID = 405357415340020344L;

    private final Comparator<T> mComparator;

    public SortedList() {
        mComparator = new NaturalOrderComparator<>();
    }

    public SortedList(Comparator<T> comparator) {
        mComparator = comparator;
    }

    /**
     * Copies c in its own order without sorting, so later searches and inserts assume c is already
     * in natural order.
     */
    public SortedList(Collection<? extends T> c) {
        super(c);
        mComparator = new NaturalOrderComparator<>();
    }

    public int insert(T item) {
        return insertSorted(item);
    }

    /**
     * Overridden only to make ArrayList's protected removeRange public.
     */
    @Override
    public void removeRange(int start, int end) {
        super.removeRange(start, end);
    }

    /**
     * Runs a binary search to find element, taking comparator into consideration.
     *
     * @param item item to be searched
     * @return see {@link java.util.Collections#binarySearch(java.util.List, Object, Comparator)}
     */
    public int binarySearch(T item) {
        // Fast path: when the last element is smaller than item, the answer is "insert at the
        // end", encoded as -size-1, with no search. This makes ascending appends cheap.
        if (!isEmpty() && mComparator.compare(get(size() - 1), item) < 0) {
            return -size() - 1;
        }
        return Collections.binarySearch(this, item, mComparator);
    }

    @Override
    public boolean add(T item) {
        insertSorted(item);
        return true;
    }

    private int insertSorted(T item) {
        int index = binarySearch(item);
        // A negative result encodes the insertion point as -(point)-1, and ~index recovers it. For
        // example, inserting 4 into [1,3,5] gives -3, and ~(-3) = 2. A match returns its own
        // index, so an equal item goes in before that match.
        if (index < 0) {
            index = ~index;
        }
        super.add(index, item);
        return index;
    }
}
