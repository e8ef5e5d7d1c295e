/*
 * Wraps an IndexHolder so that each overridden operation runs while holding the delegate object's
 * monitor, which serializes these calls across threads and with any other code that locks the same
 * delegate.
 */
package ru.pelraro.data.cache;

public class SynchronizedIndexHolder<ID, V> extends IndexHolderWrapper<ID, V> {

    public SynchronizedIndexHolder(IndexHolder<ID, V> delegate) {
        super(delegate);
    }

    @Override
    public IndexHolder<ID, V> copy() {
        synchronized (getDelegate()) {
            return super.copy();
        }
    }

    @Override
    public void clear() {
        synchronized (getDelegate()) {
            super.clear();
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (getDelegate()) {
            return super.isEmpty();
        }
    }

    @Override
    public <T> Index<T, V> getIndex(IndexField<T, ?> field) {
        synchronized (getDelegate()) {
            // Only fetching the Index happens under the lock; later calls on the returned Index
            // are not guarded by this wrapper.
            return super.getIndex(field);
        }
    }

    @Override
    public void put(V v) {
        synchronized (getDelegate()) {
            super.put(v);
        }
    }

    @Override
    public void remove(V v) {
        synchronized (getDelegate()) {
            super.remove(v);
        }
    }
}
