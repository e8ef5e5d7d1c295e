/*
 * Defers cache writes. put, update and remove only queue an operation in an operations buffer.
 * When the buffer flushes, it replays the queue in order against this cache through the direct
 * methods, then calls onOperationsApplied once. lock and unlock are handed to the buffer, which
 * decides when a flush runs.
 */
package ru.pelraro.data.cache;

import java.util.List;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.MailboxContext;

public abstract class BufferedCacheImpl<T extends Comparable<T>, ID> extends SimpleCacheImpl<T, ID> {

    private final CacheOperationsBuffer operationsBuffer = new CacheOperationsBuffer();

    @Override
    public void unlock() {
        operationsBuffer.unlock();
    }

    @Override
    public void lock() {
        operationsBuffer.lock();
    }

    @Override
    public void put(final ID id, final T item) {
        operationsBuffer.add(new OperationsBuffer.Operation<BufferedCacheImpl<T, ID>>() {
            @Override
            public void apply(BufferedCacheImpl<T, ID> cacheImpl) {
                // Calls the subclass's putDirect when one overrides it, so subclasses do their own
                // bookkeeping on replay.
                cacheImpl.putDirect(id, item);
            }
        });
    }

    @Override
    public void update(final T item) {
        operationsBuffer.add(new OperationsBuffer.Operation<BufferedCacheImpl<T, ID>>() {
            @Override
            public void apply(BufferedCacheImpl<T, ID> cacheImpl) {
                cacheImpl.updateDirect(item);
            }
        });
    }

    protected abstract void onOperationsApplied();

    /**
     * Bypasses the queue and writes straight into the simple cache.
     */
    protected void putDirect(ID id, T item) {
        super.put(id, item);
    }

    @Override
    public void remove(final ID id) {
        operationsBuffer.add(new OperationsBuffer.Operation<BufferedCacheImpl<T, ID>>() {
            @Override
            public void apply(BufferedCacheImpl<T, ID> cacheImpl) {
                cacheImpl.removeDirect(id);
            }
        });
    }

    protected void removeDirect(ID id) {
        super.remove(id);
    }

    protected void updateDirect(T item) {
        super.update(item);
    }

    public BufferedCacheImpl(MailboxContext mailboxContext, ResourceObservable observable) {
        super(mailboxContext, observable);
    }

    private class CacheOperationsBuffer extends OperationsBuffer<BufferedCacheImpl<T, ID>> {

        @Override
        protected void flushOperations(List<Operation<BufferedCacheImpl<T, ID>>> operations) {
            boolean notify = false;

            if (!operations.isEmpty()) {
                for (Operation<BufferedCacheImpl<T, ID>> operation : operations) {
                    operation.apply(BufferedCacheImpl.this);
                }
                notify = true;
            }

            // Subclasses are told once per non-empty flush, after every queued operation has been
            // applied; an empty flush tells nobody.
            if (notify) {
                onOperationsApplied();
            }
        }
    }
}
