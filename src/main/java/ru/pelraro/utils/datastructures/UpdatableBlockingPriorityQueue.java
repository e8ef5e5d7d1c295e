package ru.pelraro.utils.datastructures;

/**
 * Blocking priority queue, which listens to priority update event from elements it contains and
 * moves them among hierarchy to their correct locations during those updates.
 */
public class UpdatableBlockingPriorityQueue<P extends Comparable<P>, E extends Prioritized<P> & PriorityUpdatable<P, E>> extends BlockingPriorityQueue<P, E> implements PriorityUpdateListener<P, E> {
    @Override
    public boolean offer(E e) {
        e.setPriorityUpdateListener(this);
        return super.offer(e);
    }

    @Override
    public E poll() {
        E e = super.poll();
        if (e != null) {
            e.removePriorityUpdateListener(this);
        }
        return e;
    }

    /**
     * The element is removed while it still has its old priority so it is found in the old
     * sub-queue, then re-offered under the new one. An equal priority is a no-op.
     */
    @Override
    public void onPriorityUpdated(P priority, E element) {
        if (!priority.equals(element.getPriority())) {
            remove(element);
            element.setPriority(priority);
            offer(element);
        }
    }
}
