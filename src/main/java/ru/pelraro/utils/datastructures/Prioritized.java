/*
 * Gives elements the comparable priority that BlockingPriorityQueue uses to choose their bucket.
 */
package ru.pelraro.utils.datastructures;

public interface Prioritized<E extends Comparable<E>> {
    E getPriority();
    void setPriority(E priority);
}
