/*
 * Lifts an element descriptor to whole lists: copying, comparing, hashing and describing walk the
 * list in order and hand each element to the wrapped descriptor, so list results follow the
 * element rules.
 */
package ru.pelraro.logic.eventcache.descriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListFieldDescriptor<T> extends BaseFieldDescriptor<List<T>> {
    private final FieldDescriptor<T> elementDescriptor;

    public ListFieldDescriptor(FieldDescriptor<T> elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    @Override
    public List<T> copy(List<T> other) {
        // The result is always a fresh ArrayList, whatever list type was passed in.
        List<T> copy = new ArrayList<>(other.size());
        for (T element : other) {
            T elementCopy = elementDescriptor.copy(element);
            copy.add(elementCopy);
        }
        return copy;
    }


    @Override
    public boolean equals(List<T> one, List<T> other) {
        // The same reference, including both being null, counts as equal without looking at any
        // element.
        if(one == other) {
            return true;
        }

        // A null first list or a size mismatch gives false, e.g. [a, b] against [a], before any
        // element is compared; other must be non-null whenever one is non-null.
        if (one != null && one.size() == other.size()) {
            Iterator<T> iterator = one.iterator();
            Iterator<T> otherIterator = other.iterator();
            while (iterator.hasNext() && otherIterator.hasNext()) {
                if (!elementDescriptor.equals(iterator.next(), otherIterator.next())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode(List<T> value) {
        int result = 1;
        // Uses the same 31-multiplier scheme as List.hashCode but takes element hashes from the
        // element descriptor, e.g. element hashes 2 then 5 give 31*(31*1+2)+5 = 1028.
        for (T e : value)
            result = 31 * result + elementDescriptor.hashCode(e);

        return result;
    }

    @Override
    public String describe(List<T> value) {
        Iterator<T> it = value.iterator();
        if (!it.hasNext())
            return "[]";

        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (;;) {
            T e = it.next();
            // A list that contains itself prints a marker instead of recursing forever.
            sb.append(e == this ? "(this Collection)" : elementDescriptor.describe(e));
            if (! it.hasNext())
                return sb.append(']').toString();
            sb.append(',').append(' ');
        }
    }
}
