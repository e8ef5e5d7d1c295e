/*
 * Serializable comparator using compareTo, so a SortedList holding it in its final comparator
 * field can still be serialized.
 */
package ru.pelraro.utils.datastructures;

import java.io.Serializable;
import java.util.Comparator;

public class NaturalOrderComparator<T extends Comparable<T>> implements Comparator<T>, Serializable {

    private static final long serialVersionUID = 5348239106402817654L;

    @Override
    public int compare(T object1, T object2) {
        return object1.compareTo(object2);
    }
}
