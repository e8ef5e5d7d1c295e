/*
 * Applies batches of cache operations to one updatable indexed cache. A message carries a list of
 * CacheOperationInfo entries. Each entry names an operation, and that enum constant passes the
 * entry's fields to the matching cache method. Messages sent to the handler run on the main
 * looper, while dispatch applies a message at once on the caller's thread; either way, entries run
 * in list order.
 */
package ru.pelraro.data.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "CacheHandler")
public class CacheHandler extends Handler {
    final UpdatableIndexedObjectsCache cache;
    private static final Log LOG = Log.getLog(CacheHandler.class);

    public CacheHandler(UpdatableIndexedObjectsCache cache) {
        // Bound to the main looper whatever thread creates it, so posted batches always reach the
        // cache on the main thread.
        super(Looper.getMainLooper());
        this.cache = cache;
        LOG.v("currentThread =" + Thread.currentThread().getName());
        LOG.v("cache instance =" + System.identityHashCode(cache));
    }

    private void processMessage(Message msg) {
        // msg.obj must hold a List of CacheOperationInfo; any other object fails this cast.
        List<CacheOperationInfo> infoList = (List<CacheOperationInfo>) msg.obj;
        for (CacheOperationInfo info : infoList) {
            info.getOperation().handle(info, cache);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Handler's default handleMessage does nothing, so processMessage alone applies the batch.
        super.handleMessage(msg);
        processMessage(msg);
    }

    public void dispatch(Message msg) {
        // Runs at once on the calling thread, skipping the message queue.
        processMessage(msg);
    }

    public enum CacheOperation {
        PUT(new CacheOperationHandler() {

            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                // Reads the type plus the holder's key and value, so PUT needs an info built with
                // a holder.
                cache.put(info.type, info.holder.getKey(),
                        info.holder.getValue()
                );
            }
        }),
        REMOVE(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                cache.remove(info.type, info.holder.getKey());
            }
        }),
        CHANGE_ID(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                // Passes the holder's key and the info's id, and only the four-argument
                // constructor sets both.
                cache.updateId(info.type, info.holder.getKey(), info.id);
            }
        }),
        CLEAR(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                cache.clear(info.type);
            }
        }),
        CLEAR_ALL(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                // Uses none of the info's fields, so the one-argument constructor is enough; the
                // same holds for both lock operations.
                cache.clearAll();
            }
        }),
        UPDATE(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                // Hands over the whole holder rather than its key and value.
                cache.putObjectHolder(info.type, info.getHolder());
            }
        }),
        LOCK_NOTIFICATION(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                cache.lock();
            }
        }),
        UNLOCK_NOTIFICATION(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                cache.unlock();
            }
        }),
        INDEX_COPY(new CacheOperationHandler() {
            @Override
            public <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
                // Reads the index holder, which only the constructor taking an IndexHolder sets.
                cache.putIndexHolder(info.getType(), info.getIndexHolder());
            }
        });

        private final CacheOperationHandler mCacheOperationHandler;

        private CacheOperation(CacheOperationHandler cacheOperationHandler) {
            mCacheOperationHandler = cacheOperationHandler;
        }

        public <T, ID> void handle(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache) {
            mCacheOperationHandler.apply(info, cache);
        }

        private static abstract class CacheOperationHandler {
            public abstract <T, ID> void apply(CacheOperationInfo<T, ID> info, UpdatableIndexedObjectsCache cache);
        }
    }

    /**
     * Immutable description of one queued operation. Each constructor leaves the fields it does
     * not take as null, and each operation reads only its own fields.
     */
    public static class CacheOperationInfo<T, ID> {
        private final CacheOperation operation;
        private final Class<T> type;
        private final CacheObjectHolder<ID, T> holder;
        private final ID id;
        private final IndexHolder<ID, T> indexHolder;

        public CacheOperationInfo(CacheOperation operation,
                                  CacheObjectHolder<ID, T> holder,
                                  ID id,
                                  Class<T> type) {
            this.holder = holder;
            this.operation = operation;
            this.id = id;
            this.type = type;
            this.indexHolder = null;
        }

        public CacheOperationInfo(CacheOperation operation,
                                  CacheObjectHolder<ID, T> holder,
                                  Class<T> type) {
            this.operation = operation;
            this.type = type;
            this.holder = holder;
            this.id = null;
            this.indexHolder = null;
        }

        public CacheOperationInfo(CacheOperation operation, Class<T> type, IndexHolder<ID, T> indexHolder) {
            this.operation = operation;
            this.type = type;
            this.holder = null;
            this.id = null;
            this.indexHolder = indexHolder;
        }

        public CacheOperationInfo(CacheOperation operation) {
            this.operation = operation;
            this.type = null;
            this.holder = null;
            this.id = null;
            this.indexHolder = null;
        }

        public CacheOperation getOperation() {
            return operation;
        }

        @Nullable
        public Class<T> getType() {
            return type;
        }

        @Nullable
        public IndexHolder<ID, T> getIndexHolder() {
            return indexHolder;
        }

        public ID getId() {
            return id;
        }

        @Nullable
        public CacheObjectHolder<ID, T> getHolder() {
            return holder;
        }
    }
}
