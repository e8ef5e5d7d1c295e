/*
 * Forwards every IndexHolder call unchanged to the wrapped delegate, which getDelegate exposes and
 * which a subclass cannot replace because that getter is final.
 */
package ru.pelraro.data.cache;

import java.util.Collection;

public class IndexHolderWrapper<ID, V> implements IndexHolder<ID, V> {
    private final IndexHolder<ID, V> delegate;

    public IndexHolderWrapper(IndexHolder<ID, V> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the delegate's copy, not a new wrapper, so anything a subclass adds on top of the
     * delegate is not carried into the copy.
     */
    @Override
    public IndexHolder<ID, V> copy() {
        return delegate.copy();
    }

    public final IndexHolder<ID, V> getDelegate() {
        return delegate;
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public void putHolders(Collection<CacheObjectHolder<ID, V>> indexData) {
        delegate.putHolders(indexData);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public <T> Index<T, V> getIndex(IndexField<T, ?> indexField) {
        return delegate.getIndex(indexField);
    }

    @Override
    public void put(V object) {
        delegate.put(object);
    }

    @Override
    public void remove(V object) {
        delegate.remove(object);
    }
}
