/*
 * Exposes a BlockingQueue of PriorityRunnable as a BlockingQueue of Runnable, so it can be handed
 * to code typed on plain runnables. Every call forwards to the wrapped queue, which alone decides
 * ordering, capacity and blocking. Inserts narrow each element with a cast, while reads and the
 * iterator widen elements back to Runnable. The wrapper holds no state besides the wrapped queue.
 */
package ru.pelraro.util;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.PriorityRunnable;

public class PriorityQueueWrapper implements BlockingQueue<Runnable> {

    private final BlockingQueue<PriorityRunnable> queue;

    public PriorityQueueWrapper(BlockingQueue<PriorityRunnable> queue) {
        this.queue = queue;
    }

    @Override
    public boolean add(Runnable runnable) {
        // The cast runs before the wrapped queue is touched, so a runnable that is not a
        // PriorityRunnable fails with ClassCastException and nothing is added. Put and both offer
        // overloads behave the same way.
        return queue.add((PriorityRunnable) runnable);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends Runnable> collection) {
        // Adds one element at a time and returns true if at least one add succeeded. This is not
        // atomic: if an add throws partway through, the elements added before it stay queued.
        boolean result = false;
        for (Runnable runnable : collection) {
            if (add(runnable)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean contains(Object o) {
        return queue.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        return queue.containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<Runnable> iterator() {
        return new WrappedIterator(queue.iterator());
    }

    @Override
    public boolean remove(Object o) {
        return queue.remove(o);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        return queue.removeAll(collection);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        return queue.retainAll(collection);
    }

    @Override
    public int size() {
        return queue.size();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return queue.toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull T[] array) {
        return queue.toArray(array);
    }

    @Override
    public void put(Runnable runnable) throws InterruptedException {
        queue.put((PriorityRunnable) runnable);
    }

    @Override
    public boolean offer(Runnable runnable) {
        return queue.offer((PriorityRunnable) runnable);
    }

    @Override
    public boolean offer(Runnable runnable, long l, @NonNull TimeUnit timeUnit) throws InterruptedException {
        return queue.offer((PriorityRunnable) runnable, l, timeUnit);
    }

    @Override
    public Runnable remove() {
        return queue.remove();
    }

    @Override
    public Runnable poll() {
        // Returns whatever the wrapped queue returns, including null when that queue is empty.
        return queue.poll();
    }

    @Override
    public Runnable take() throws InterruptedException {
        return queue.take();
    }

    @Override
    public Runnable poll(long l, @NonNull TimeUnit timeUnit) throws InterruptedException {
        return queue.poll(l, timeUnit);
    }

    @Override
    public Runnable element() {
        return queue.element();
    }

    @Override
    public Runnable peek() {
        return queue.peek();
    }

    @Override
    public int remainingCapacity() {
        return queue.remainingCapacity();
    }

    @Override
    public int drainTo(@NonNull Collection<? super Runnable> collection) {
        // A collection of any supertype of Runnable also accepts PriorityRunnable, so both drainTo
        // overloads forward without any conversion.
        return queue.drainTo(collection);
    }

    @Override
    public int drainTo(@NonNull Collection<? super Runnable> collection, int i) {
        return queue.drainTo(collection, i);
    }

    /**
     * Widens each PriorityRunnable to Runnable as it is returned. Its remove acts on the wrapped
     * queue's iterator, so it deletes from the underlying queue.
     */
    private static class WrappedIterator implements Iterator<Runnable> {

        private final Iterator<PriorityRunnable> iterator;

        public WrappedIterator(Iterator<PriorityRunnable> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Runnable next() {
            return iterator.next();
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }
}
