package ru.pelraro.utils.datastructures;

/**
 * Listener which is called on priority update.
 */
public interface PriorityUpdateListener<P extends Comparable<P>, E extends Prioritized<P>> {
    /**
     * priority is the new value; element.getPriority() still returns the old one when this is
     * called.
     */
    void onPriorityUpdated(P priority, E element);
}
