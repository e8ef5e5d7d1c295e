/*
 * Unbounded ArrayDeque that also carries a Condition, which BlockingPriorityQueue uses as the
 * per-priority not-full signal. Because remainingCapacity is always Integer.MAX_VALUE, this bucket
 * never refuses an element itself.
 */
package ru.pelraro.utils.datastructures;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.concurrent.locks.Condition;

public class ConditionedArrayQueue<E> extends ArrayDeque<E> implements ConditionedQueue<E> {

    private Condition mNotFullCondition;

    @Override
    public int drainTo(Collection<? super E> c) {
        int count = size();
        while (!this.isEmpty()) {
            c.add(pollFirst());
        }
        return count;
    }

    /**
     * Moves elements from the head in FIFO order. For example, with size 5 and maxElements 2, the
     * first two go to c and 2 is returned. maxElements of zero or less moves nothing and returns
     * 0.
     */
    @Override
    public int drainTo(Collection<? super E> c, int maxElements) {
        if (maxElements >= size()) {
            return drainTo(c);
        } else {
            int count = 0;
            while (count < maxElements) {
                c.add(pollFirst());
                count++;
            }
            return count;
        }
    }

    public int getCapacity() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Condition getNotFullCondition() {
        return mNotFullCondition;
    }

    @Override
    public int remainingCapacity() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void setNotFullCondition(Condition condition) {
        mNotFullCondition = condition;
    }
}
