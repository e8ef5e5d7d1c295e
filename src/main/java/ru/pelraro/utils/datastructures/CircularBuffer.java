/*
 * ArrayList whose get wraps the index around the current size, so reads cycle through the elements
 * endlessly.
 */
package ru.pelraro.utils.datastructures;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class CircularBuffer<E> extends ArrayList<E> {

    public CircularBuffer() {
        super();
    }

    public CircularBuffer(int initialCapacity) {
        super(initialCapacity);
    }

    public CircularBuffer(@NonNull Collection<? extends E> collection) {
        super(collection);
    }

    /**
     * For example, with size 3, get(4) returns element 1. An empty list makes the modulo divide by
     * zero and throw ArithmeticException, and a negative index stays negative and is rejected by
     * ArrayList.
     */
    @Override
    public E get(int index) {
        return super.get(index % size());
    }
}
