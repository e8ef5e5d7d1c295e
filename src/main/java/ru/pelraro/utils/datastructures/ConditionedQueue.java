package ru.pelraro.utils.datastructures;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.locks.Condition;

/**
 * A queue that carries a not-full Condition owned by an external lock; await and signal it only
 * while holding that lock.
 */
public interface ConditionedQueue<E> extends Queue<E> {
    Condition getNotFullCondition();
    void setNotFullCondition(Condition condition);

    /**
     * How many slots is left in the queue to be filled.
     */
    int remainingCapacity();

    /**
     * Removes all available elements from this queue and adds
     * them to the given collection.
     */
    int drainTo(Collection<? super E> c);

    /**
     * Removes at most the given number of available elements from
     * this queue and adds them to the given collection.
     */
    int drainTo(Collection<? super E> c, int maxElements);
}
