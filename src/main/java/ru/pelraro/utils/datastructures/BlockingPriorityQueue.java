/*
 * Blocking queue that groups elements into one FIFO bucket per priority value and always serves
 * the bucket with the smallest priority first. The sorted priorities set gives the order, and
 * queuesByPriority maps each priority to its ConditionedQueue. One ReentrantLock guards every
 * change to both and to count. Insertions create a bucket on first use, give it its own not-full
 * Condition from the shared lock, and signal notEmpty. Polls decrement count, signal the bucket's
 * not-full condition and drop the bucket once it is empty. Some operations leave a bucket
 * registered but empty, so head lookups skip empty buckets.
 */
package ru.pelraro.utils.datastructures;

import androidx.annotation.NonNull;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.SortedSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unchecked warnings are suppressed because elements come back from buckets as Prioritized<P> or
 * Object and are cast to E.
 */
@SuppressWarnings("unchecked")
public class BlockingPriorityQueue<P extends Comparable<P>, E extends Prioritized<P>> extends AbstractQueue<E> implements BlockingQueue<E> {

    /**
     * Both are concurrent collections because contains() reads them without taking the lock.
     */
    private final Map<P, ConditionedQueue<E>> queuesByPriority;
    /**
     * Filled with a ConcurrentSkipListSet using the natural order of P, so iteration runs from
     * smallest to largest priority. For example, with priorities 1 and 5, every element of
     * priority 1 is served before any of priority 5.
     */
    private final SortedSet<P> priorities;

    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Awaited by take and the timed poll; each successful insertion signals it once, waking at
     * most one waiter.
     */
    private final Condition notEmpty = lock.newCondition();

    /**
     * Nothing in this class assigns capacity, so the bound stays Integer.MAX_VALUE and the waits
     * in put and the timed offer only happen once count reaches it.
     */
    private int capacity = Integer.MAX_VALUE;
    /**
     * Total number of elements across all buckets; every change happens under the lock, while size
     * and remainingCapacity read it without locking.
     */
    private int count = 0;

    public BlockingPriorityQueue() {
        queuesByPriority = new ConcurrentHashMap<>();
        priorities = new ConcurrentSkipListSet<>();
    }

    /**
     * Goes through add, that is offer, for each element, so null elements are skipped with no
     * exception; returns true if at least one element was accepted.
     */
    public boolean addAll(Collection<? extends E> c) {
        if (c == null)
            throw new NullPointerException();
        if (c == this)
            throw new IllegalArgumentException();
        boolean modified = false;
        for (Iterator<? extends E> it = c.iterator(); it.hasNext(); )
            if (add(it.next()))
                modified = true;
        return modified;
    }

    public void clear() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (Map.Entry<P, ConditionedQueue<E>> p : queuesByPriority.entrySet()) {
                p.getValue().clear();
            }
            queuesByPriority.clear();
            priorities.clear();

            count = 0;
        } finally {
            lock.unlock();
        }
    }

    public boolean contains(Object o) {
        if (o == null) {
            return false;
        }
        for (Map.Entry<P, ConditionedQueue<E>> p : queuesByPriority.entrySet()) {
            if (p.getValue().contains(o)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsAll(Collection<?> c) {
        if (c == null || c.isEmpty()) {
            return false;
        }
        for (Object o : c) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks priorities in ascending order, so c receives the smallest priority first and FIFO
     * order within each bucket. The drained buckets stay registered but empty.
     */
    public int drainTo(Collection<? super E> c) {
        if (c == null)
            throw new NullPointerException();
        if (c == this)
            throw new IllegalArgumentException();
        int n = 0;
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (P p : priorities) {
                ConditionedQueue<E> q = queuesByPriority.get(p);
                if (q != null) {
                    n += q.drainTo(c);
                }
            }
            count -= n;
        } finally {
            lock.unlock();
        }
        return n;
    }

    /**
     * Same lookup as peek, but an empty queue throws NoSuchElementException instead of returning
     * null.
     */
    public E element() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ConditionedQueue<E> q = getHeadQueue();
            if (q == null || q.isEmpty()) {
                throw new NoSuchElementException();
            }
            return q.peek();
        } finally {
            lock.unlock();
        }
    }

    /**
     * A null element returns false instead of throwing. The priority and its bucket are registered
     * before the capacity check, so a refused offer can leave an empty bucket behind.
     */
    public boolean offer(E e) {
        if (e == null) {
            return false;
        }
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            priorities.add(e.getPriority());
            ConditionedQueue<E> q = queuesByPriority.get(e.getPriority());
            if (q == null) {
                q = createQueue(lock);
                queuesByPriority.put(e.getPriority(), q);
            }
            // Both the overall count and the bucket must have room. ConditionedArrayQueue always
            // reports Integer.MAX_VALUE, so in practice only the overall count can refuse.
            if (remainingCapacity() <= 0 || q.remainingCapacity() <= 0)
                return false;
            q.offer(e);
            ++count;
            notEmpty.signal();
            return true;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits on the not-full condition of the element's own bucket. awaitNanos returns the time
     * left, and the loop rechecks room after every wakeup. For example, a 2 s timeout starts at
     * 2,000,000,000 ns, and a wakeup after 0.5 s re-loops with about 1.5 s left.
     */
    public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
        if (e == null) {
            return false;
        }
        long nanos = unit.toNanos(timeout);
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            ConditionedQueue<E> q;
            for (; ; ) {
                q = queuesByPriority.get(e.getPriority());
                if (q == null) {
                    q = createQueue(lock);
                    queuesByPriority.put(e.getPriority(), q);
                }
                if (remainingCapacity() > 0 && q.remainingCapacity() > 0)
                    break;
                if (nanos <= 0)
                    return false;
                try {
                    nanos = q.getNotFullCondition().awaitNanos(nanos);
                } catch (InterruptedException ex) {
                    // Passes the signal on before rethrowing, so a wakeup this interrupted thread
                    // may have consumed still reaches another waiter. take and the timed poll do
                    // the same with notEmpty.
                    q.getNotFullCondition().signal();
                    throw ex;
                }
            }
            q.offer(e);
            ++count;
            priorities.add(e.getPriority());
            notEmpty.signal();
            return true;
        } finally {
            lock.unlock();
        }
    }

    public E peek() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ConditionedQueue<E> q = getHeadQueue();
            if (q == null || q.isEmpty()) {
                return null;
            }
            return q.peek();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes the oldest element of the smallest non-empty bucket, then signals that bucket's
     * not-full waiters and unregisters the bucket if it is now empty.
     */
    public E poll() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ConditionedQueue<E> q = getHeadQueue();
            if (q == null || q.isEmpty()) {
                return null;
            }
            Prioritized<P> e = q.poll();
            --count;
            q.getNotFullCondition().signal();
            removeQueueIfEmpty(q, e.getPriority());
            return (E) e;
        } finally {
            lock.unlock();
        }
    }

    /**
     * getHeadQueue only returns non-empty buckets, so a non-null result can be polled without an
     * emptiness check. A timeout of zero or less returns null at once when nothing is queued.
     */
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            ConditionedQueue<E> q;
            Prioritized<P> e;
            for (; ; ) {
                q = getHeadQueue();
                if (q != null) {
                    e = q.poll();
                    --count;
                    q.getNotFullCondition().signal();
                    removeQueueIfEmpty(q, e.getPriority());
                    return (E) e;
                }
                if (nanos <= 0) {
                    return null;
                }
                try {
                    nanos = notEmpty.awaitNanos(nanos);
                } catch (InterruptedException ex) {
                    notEmpty.signal();
                    throw ex;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * A null element is ignored silently. Otherwise put waits with no time limit on the bucket's
     * not-full condition until both the bucket and the whole queue have room.
     */
    public void put(E e) throws InterruptedException {
        if (e == null) {
            return;
        }
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            ConditionedQueue<E> q;
            for (; ; ) {
                priorities.add(e.getPriority());
                q = queuesByPriority.get(e.getPriority());
                if (q == null) {
                    q = createQueue(lock);
                    queuesByPriority.put(e.getPriority(), q);
                }
                if (remainingCapacity() != 0 && q.remainingCapacity() != 0)
                    break;
                try {
                    q.getNotFullCondition().await();
                } catch (InterruptedException ex) {
                    q.getNotFullCondition().signal();
                    throw ex;
                }
            }
            q.offer(e);
            ++count;
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    public boolean removeAll(Collection<?> c) {
        if (c == null) {
            return false;
        }
        boolean flag = false;
        for (Object element : c) {
            if (remove(element)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Like poll, it unregisters a bucket it empties, but it throws NoSuchElementException when
     * nothing is queued.
     */
    public E remove() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ConditionedQueue<E> q = getHeadQueue();
            if (q == null || q.isEmpty()) {
                throw new NoSuchElementException();
            }
            Prioritized<P> e = q.remove();
            --count;
            removeQueueIfEmpty(q, e.getPriority());
            return (E) e;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits on notEmpty until some bucket has elements, re-reading the head after each wakeup
     * because another consumer may have emptied it first. The bucket is unregistered before its
     * condition is signalled; the signal still reaches threads already waiting on that Condition
     * object.
     */
    public E take() throws InterruptedException {
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            ConditionedQueue<E> q = getHeadQueue();
            for (; ; ) {
                if (q != null) {
                    break;
                }
                try {
                    notEmpty.await();
                    q = getHeadQueue();
                } catch (InterruptedException ex) {
                    notEmpty.signal();
                    throw ex;
                }
            }
            Prioritized<P> e = q.poll();
            --count;
            removeQueueIfEmpty(q, e.getPriority());
            q.getNotFullCondition().signal();
            return (E) e;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Copies every element into a new array in priority order, FIFO within a priority, while
     * holding the lock, so the result is a consistent snapshot.
     */
    @NonNull
    public Object[] toArray() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            List<Object> list = new ArrayList<>();
            for (P p : priorities) {
                ConditionedQueue<E> q = queuesByPriority.get(p);
                if (q != null) {
                    list.addAll(q);
                }
            }
            return list.toArray();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Looks only in the bucket for o's current priority. An element whose priority changed after
     * it was added must be removed before that change to be found. A bucket emptied here stays
     * registered.
     */
    public boolean remove(Object o) {
        ReentrantLock lock = this.lock;
        E e = (E) o;
        lock.lock();
        try {
            ConditionedQueue<E> q = queuesByPriority.get(e.getPriority());
            if (q != null && q.remove(o)) {
                --count;
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    @NonNull
    public <T> T[] toArray(T[] a) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            List<Object> list = new ArrayList<>();
            for (P p : priorities) {
                ConditionedQueue<E> q = queuesByPriority.get(p);
                if (q != null) {
                    list.addAll(q);
                }
            }
            return list.toArray(a);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gives each bucket the remaining quota maxElements minus n, or its whole size if it fits. For
     * example, with maxElements 5 and buckets of 3 then 4, the first drains 3 (n = 3), the second
     * gets quota 2 and drains 2, and every later bucket gets 0.
     */
    public int drainTo(Collection<? super E> c, int maxElements) {
        if (c == null)
            throw new NullPointerException();
        if (c == this)
            throw new IllegalArgumentException();
        int n = 0;
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (P p : priorities) {
                ConditionedQueue<E> q = queuesByPriority.get(p);
                if (q != null) {
                    int len = q.size();
                    int prospective = maxElements - n;
                    if (len <= prospective) {
                        prospective = q.size();
                    }
                    n += q.drainTo(c, prospective);
                }
            }
            count -= n;
        } finally {
            lock.unlock();
        }
        return n;
    }

    @Override
    public boolean add(E e) {
        return offer(e);
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Iterates over a toArray snapshot, so changes made after the call are not seen, though the
     * iterator's remove still acts on the live queue.
     */
    @NonNull
    public Iterator<E> iterator() {
        Object[] array = toArray();
        return new BlockingPriorityQueueIterator(array);
    }

    public int remainingCapacity() {
        return capacity - count;
    }

    public boolean retainAll(Collection<?> c) {
        return false;
    }

    public int size() {
        return count;
    }

    /**
     * Drops the priority from both the map and the sorted set so head lookups and drains stop
     * visiting it; callers hold the lock.
     */
    private void removeQueueIfEmpty(Queue q, P priority) {
        if (q.isEmpty()) {
            queuesByPriority.remove(priority);
            priorities.remove(priority);
        }
    }

    /**
     * The condition comes from the queue-wide lock because Condition.await must be called while
     * holding its own lock; waiting on it releases that lock for other threads.
     */
    private ConditionedQueue<E> createQueue(ReentrantLock lock) {
        ConditionedQueue<E> q = new ConditionedArrayQueue<>();
        q.setNotFullCondition(lock.newCondition());
        return q;
    }

    /**
     * Returns the first non-empty bucket in ascending priority order, or null when every bucket is
     * empty or none exist; callers hold the lock.
     */
    private ConditionedQueue<E> getHeadQueue() {
        for (P p : priorities) {
            ConditionedQueue<E> q = queuesByPriority.get(p);
            if (q != null && !q.isEmpty()) {
                return q;
            }
        }
        return null;
    }

    /**
     * lastReturned is -1 until next succeeds and again after each remove, so calling remove twice
     * in a row throws IllegalStateException.
     */
    private class BlockingPriorityQueueIterator implements Iterator<E> {

        final Object[] elements;
        int cursor;
        int lastReturned = -1;

        BlockingPriorityQueueIterator(Object[] elements) {
            this.elements = elements;
        }

        public boolean hasNext() {
            return cursor < elements.length;
        }

        public E next() {
            if (hasNext()) {
                lastReturned = cursor;
                return (E) elements[cursor++];
            }
            throw new NoSuchElementException();
        }

        /**
         * Searches every bucket rather than only the element's own. It removes one equal element
         * from each bucket that holds one and decrements count once per removal.
         */
        public void remove() {
            if (lastReturned < 0)
                throw new IllegalStateException();
            Object element = elements[lastReturned];
            lastReturned = -1;
            ReentrantLock lock = BlockingPriorityQueue.this.lock;
            lock.lock();
            try {
                for (P p : priorities) {
                    ConditionedQueue<E> q = queuesByPriority.get(p);
                    if (q != null && q.remove(element)) {
                        --count;
                    }
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
