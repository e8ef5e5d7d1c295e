package ru.pelraro.utils.datastructures;

/**
 * Represents an element with priority that can occasionally update its priority which can be set by listener
 * so all necessary movement in prioritized container can be done.
 */
public interface PriorityUpdatable<P extends Comparable<P>, E extends Prioritized<P>> {
    /**
     * UpdatableBlockingPriorityQueue registers itself here on offer and unregisters on poll.
     */
    void setPriorityUpdateListener(PriorityUpdateListener<P, E> listener);
    void removePriorityUpdateListener(PriorityUpdateListener<P, E> listener);
}
