/*
 * Keeps in-memory maps of objects per class under one read-write lock, with optional per-class
 * indexes that put, remove and the update methods keep in step. Puts, updates and removals are
 * recorded in an operations buffer. When the buffer flushes, the recorded operations plus a copy
 * of each index changed since the previous flush go to the CacheHandler as one Android Message.
 * clear, clearAll and updateId send their operation immediately instead, and lock and unlock send
 * notifications depending on the buffer's state. A message is handled synchronously when the
 * caller is already on the handler's looper thread, and is queued otherwise.
 */
package ru.pelraro.data.cache;

import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.pelraro.data.cache.CacheHandler.CacheOperation;
import ru.pelraro.data.cache.CacheHandler.CacheOperationInfo;

public class DoubledObjectCache implements UpdatableObjectsCache {

    /**
     * One id-to-object map per class, created lazily by objectsOf and never removed, so clearAll
     * empties the maps but keeps the classes.
     */
    private final ConcurrentHashMap<Class<?>, Map<?, ?>> objectsByClass;
    /**
     * Classes whose index changed since the last flush; markIndexDirty adds to it, and
     * flushOperations copies each class's index and then empties it.
     */
    private final Set<Class<?>> registeredClasses = new HashSet<Class<?>>();
    private final IndexManager indexManager;
    private final CacheOperationsBuffer operationsBuffer;
    /**
     * Guards the maps, indexes and buffer together: readers share the read lock, and every
     * mutating method takes the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final CacheHandler handler;

    /**
     * Predicate for removeIf; matches is called once per cached object of the class while the
     * write lock is held.
     */
    public interface CacheRemoveCondition<T> {
        boolean matches(T object);
    }

    public DoubledObjectCache(CacheHandler cacheHandler) {
        handler = cacheHandler;
        objectsByClass = new ConcurrentHashMap<Class<?>, Map<?, ?>>();
        indexManager = new IndexManager();
        operationsBuffer = new CacheOperationsBuffer();
    }

    @SuppressWarnings("unchecked")
    private void sendOperation(int what, CacheOperationInfo operationInfo) {
        ArrayList list = new ArrayList();
        list.add(operationInfo);
        sendMessage(what, list);
    }

    /**
     * Any checked exception from the callable is rethrown wrapped in RuntimeException; the finally
     * block releases the lock in that case too.
     */
    private <T> T readLocked(Callable<T> callable) {
        lock.readLock().lock();
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            lock.readLock().unlock();
        }
    }

    private <T> T writeLocked(Callable<T> callable) {
        lock.writeLock().lock();
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * A HashSet ignores duplicates, so each class appears at most once per flush however many
     * writes touched its index.
     */
    private <T> void markIndexDirty(Class<T> classOfT) {
        if (!registeredClasses.contains(classOfT)) {
            registeredClasses.add(classOfT);
        }
    }

    /**
     * putIfAbsent makes concurrent first calls agree on one map: a freshly built map that loses is
     * discarded and the existing one is returned. Because get, size and values also call this, a
     * read can create an empty map for a class not seen before.
     */
    private <T, ID> Map<ID, T> objectsOf(Class<T> clazz) {
        Map<ID, T> map = Collections.synchronizedMap(new HashMap<ID, T>());
        Map<ID, T> existing = (Map<ID, T>) objectsByClass.putIfAbsent(clazz, map);
        return existing == null ? map : existing;
    }

    // Handles the message synchronously when already on the handler's thread
    private void dispatchMessage(Message message) {
        // When handled synchronously, the receiver sees the operations before the calling cache
        // method returns; from any other thread the message is queued and handled later.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            handler.dispatch(message);
        } else {
            handler.sendMessage(message);
        }
    }

    private void sendMessage(int what, ArrayList<CacheOperationInfo<?, ?>> list) {
        // obj carries the list of CacheOperationInfo, and what tells the kind: operation batches
        // use 1 and lock-state notifications use 2.
        Message message = Message.obtain();
        message.what = what;
        message.obj = list;
        dispatchMessage(message);
    }

    /**
     * Sends one operation at once, bypassing the buffer. For CHANGE_ID, the holder's key is the
     * previous id and the oldId parameter is passed the new id.
     */
    private <T, ID> void notifyOperation(final Class<T> classOfT, final CacheObjectHolder<ID, T> holder, final ID oldId, final CacheOperation operation) {
        sendOperation(1, new CacheOperationInfo<T, ID>(operation, holder, oldId, classOfT));
    }

    /**
     * Records the operation as a deferred closure; its CacheOperationInfo is only built when the
     * buffer flushes and applies it to the outgoing list.
     */
    private <ID, T> void bufferOperation(final Class<T> classOfT, final CacheObjectHolder<ID, T> cacheObjectHolder, final CacheOperation operation) {
        operationsBuffer.add(new OperationsBuffer.Operation<List<CacheOperationInfo<?, ?>>>() {
            @Override
            public void apply(List<CacheOperationInfo<?, ?>> target) {
                target.add(new CacheOperationInfo<T, ID>(operation, cacheObjectHolder, classOfT));
            }
        });
    }

    private void sendNotification(int what, CacheOperation operation) {
        sendOperation(what, new CacheOperationInfo<>(operation));
    }

    @Override
    public void unlock() {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                // UNLOCK_NOTIFICATION is sent only if the buffer reports itself unlocked after
                // this call, and it goes straight to the handler, not through the buffer.
                operationsBuffer.unlock();
                if (operationsBuffer.isUnlocked()) {
                    sendNotification(2, CacheOperation.UNLOCK_NOTIFICATION);
                }
                return null;
            }
        });
    }

    /**
     * Replaces the value of an existing key only: an absent key causes nothing to be stored,
     * buffered or indexed. Removing before putting makes the map keep the holder's key object,
     * because HashMap.put on a present key keeps the old key instance.
     */
    @Override
    public <ID, T> void putObjectHolder(final Class<T> clazz, final CacheObjectHolder<ID, T> cacheObjectHolder) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                Map<ID, T> map = objectsOf(clazz);
                if (map.containsKey(cacheObjectHolder.getKey())) {
                    map.remove(cacheObjectHolder.getKey());
                    map.put(cacheObjectHolder.getKey(), cacheObjectHolder.getValue());
                    bufferOperation(clazz, cacheObjectHolder, CacheOperation.UPDATE);
                    IndexHolder indexHolder = indexManager.getHolder(clazz);
                    if (indexHolder != null) {
                        indexHolder.putHolders(Collections.singletonList(cacheObjectHolder));
                        markIndexDirty(clazz);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void lock() {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                // Checked before locking, so LOCK_NOTIFICATION is sent only when the buffer
                // reports unlocked just before this call locks it.
                if (operationsBuffer.isUnlocked()) {
                    sendNotification(2, CacheOperation.LOCK_NOTIFICATION);
                }
                operationsBuffer.lock();
                return null;
            }
        });

    }

    @Override
    public <T> void clear(final Class<T> classOfT) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                objectsOf(classOfT).clear();
                IndexHolder indexHolder;
                indexHolder = indexManager.getHolder(classOfT);
                if (indexHolder != null) {
                    indexHolder.clear();
                    markIndexDirty(classOfT);
                }
                notifyOperation(classOfT, null, null, CacheOperation.CLEAR);
                return null;
            }
        });
    }

    @Override
    public void clearAll() {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                // Two passes: all maps are emptied first, then each class's index is cleared and
                // one CLEAR is sent per class. Every map is therefore already empty when the first
                // CLEAR is handled, even if it is handled synchronously.
                for (Class<?> clazz : objectsByClass.keySet()) {
                    objectsByClass.get(clazz).clear();
                }
                for (Class<?> clazz : objectsByClass.keySet()) {
                    IndexHolder indexHolder;
                    indexHolder = indexManager.getHolder(clazz);
                    if (indexHolder != null) {
                        indexHolder.clear();
                        markIndexDirty(clazz);
                    }
                    notifyOperation(clazz, null, null, CacheOperation.CLEAR);
                }
                return null;
            }
        });
    }


    /**
     * Batch form of putObjectHolder: only holders whose key is already cached replace a value and
     * buffer an UPDATE. The index gets the whole collection in one putHolders call, and only when
     * at least one key matched.
     */
    @Override
    public <ID, T> void putObjectHolders(final Class<T> clazz, final Collection<CacheObjectHolder<ID, T>> collectionOfHolders) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                final Map<ID, T> map = objectsOf(clazz);
                boolean containsAnyOf = false;
                for (CacheObjectHolder<ID, T> holder : collectionOfHolders) {
                    if (map.containsKey(holder.getKey())) {
                        containsAnyOf = true;
                        map.remove(holder.getKey());
                        map.put(holder.getKey(), holder.getValue());
                        bufferOperation(clazz, holder, CacheOperation.UPDATE);
                    }
                }
                IndexHolder indexHolder = indexManager.getHolder(clazz);;
                if (indexHolder != null && containsAnyOf) {
                    indexHolder.putHolders(collectionOfHolders);
                    markIndexDirty(clazz);
                }
                return null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, ID> T get(final Class<T> classOfT, final ID mailItemId) {
        return readLocked(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return objectsOf(classOfT).get(mailItemId);
            }
        });
    }

    /**
     * Unlike putObjectHolder, this inserts whether or not the key exists and always buffers a PUT;
     * the index and the map are both updated under the same write lock.
     */
    @Override
    public <T, ID> void put(final Class<T> classOfT, final ID mailItemId, final T mailItem) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                IndexHolder indexHolder;
                indexHolder = indexManager.getHolder(classOfT);
                if (indexHolder != null) {
                    indexHolder.put(mailItem);
                    markIndexDirty(classOfT);
                }
                objectsOf(classOfT).put(mailItemId, mailItem);
                bufferOperation(classOfT, new CacheObjectHolder(mailItemId, mailItem), CacheOperation.PUT);
                return null;
            }
        });
    }

    /**
     * Removes queued messages with what code 1, the operation batches not yet handled;
     * notifications with what code 2 stay queued, and messages already handled synchronously are
     * unaffected.
     */
    public void cancelPendingMessages() {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                handler.removeMessages(1);
                return null;
            }
        });
    }

    /**
     * Only makes sure an empty map exists for the class, so that clearAll and sizeAll include it;
     * no index is attached here.
     */
    @Override
    public <T> void registerClass(final Class<T> classOfT) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                objectsOf(classOfT);
                return null;
            }
        });
    }

    /**
     * The object is looked up before removal because the index removes by value, not by id. A
     * REMOVE is buffered, and the class is marked dirty if it has an index, even when the id was
     * not cached.
     */
    @Override
    public <T, ID> void remove(final Class<T> classOfT, final ID mailItemId) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                Map<ID, T> map = objectsOf(classOfT);
                IndexHolder indexHolder;
                indexHolder = indexManager.getHolder(classOfT);
                if (indexHolder != null) {
                    T removedObject = map.get(mailItemId);
                    if (removedObject != null) {
                        indexHolder.remove(removedObject);
                    }
                    markIndexDirty(classOfT);
                }
                map.remove(mailItemId);
                bufferOperation(classOfT, new CacheObjectHolder<ID, T>(mailItemId, null), CacheOperation.REMOVE);
                return null;
            }
        });
    }

    public <T, ID> Collection<T> values(final Class<T> classOfT) {
        return readLocked(new Callable<Collection<T>>() {
            @Override
            public Collection<T> call() throws Exception {
                return objectsOf(classOfT).values();
            }
        });
    }

    @Override
    public <T> int size(final Class<T> classOfT) {
        return readLocked(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return objectsOf(classOfT).size();
            }
        });
    }

    @Override
    public int sizeAll() {
        return readLocked(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int i = 0;
                for (Map<?, ?> map : objectsByClass.values()) {
                    i += map.size();
                }
                return i;
            }
        });
    }

    /**
     * Moves the object from oldId to newId and sends CHANGE_ID at once; the index is not touched.
     * If oldId is not cached, newId is mapped to null and null is returned. An object already
     * under newId is overwritten.
     */
    @Override
    public <T, ID> T updateId(final Class<T> classOfT, final ID oldId, final ID newId) {
        return writeLocked(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Map<ID, T> map = objectsOf(classOfT);
                final T oldValue = map.remove(oldId);
                map.put(newId, oldValue);
                notifyOperation(classOfT, new CacheObjectHolder<ID, T>(oldId, null), newId, CacheHandler.CacheOperation.CHANGE_ID);
                return oldValue;
            }
        });
    }

    /**
     * Sets the class's index holder through the IndexManager; this method passes no cached objects
     * to the holder.
     */
    public <T, ID> void addIndex(final Class<T> classOfT, final IndexHolder<ID, T> indexHolder) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() {
                indexManager.putHolder(classOfT, indexHolder);
                return null;
            }
        });
    }

    /**
     * Removing through the iterator lets entries be deleted during iteration without
     * ConcurrentModificationException. Each match is removed from the index by value and buffered
     * as a REMOVE keyed by its id.
     */
    public <T> void removeIf(final Class<T> classOfT, final CacheRemoveCondition<T> condition) {
        writeLocked(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Iterator<Map.Entry<Object, T>> iterator = DoubledObjectCache.this.<T, Object>objectsOf(classOfT).entrySet().iterator();
                IndexHolder indexHolder = indexManager.getHolder(classOfT);
                while (iterator.hasNext()) {
                    Map.Entry<Object, T> entry = iterator.next();
                    if (condition.matches(entry.getValue())) {
                        iterator.remove();
                        if (indexHolder != null) {
                            indexHolder.remove(entry.getValue());
                            markIndexDirty(classOfT);
                        }
                        bufferOperation(classOfT, new CacheObjectHolder<Object, T>(entry.getKey(), null), CacheOperation.REMOVE);
                    }
                }
                return null;
            }
        });
    }

    private class CacheOperationsBuffer extends OperationsBuffer<List<CacheOperationInfo<?, ?>>> {

        @SuppressWarnings("unchecked")
        @Override
        protected void flushOperations(List<Operation<List<CacheOperationInfo<?, ?>>>> operations) {
            // An empty flush sends nothing, even when indexes are marked dirty; those classes stay
            // in registeredClasses until a later non-empty flush.
            if (operations.isEmpty()) {
                return;
            }
            ArrayList<CacheOperationInfo<?, ?>> list = new ArrayList<CacheOperationInfo<?, ?>>();
            for (Operation<List<CacheOperationInfo<?, ?>>> operation : operations) {
                operation.apply(list);
            }
            // Send a snapshot of every index changed since the last flush
            for (Class<?> clazz : registeredClasses) {
                IndexHolder indexHolder = indexManager.getHolder(clazz);
                // Classes enter this set only on paths where getHolder returned non-null.
                list.add(new CacheOperationInfo(CacheOperation.INDEX_COPY, clazz, (IndexHolder)indexHolder.copy()));
            }
            // Cleared after the copies are taken, so the next flush includes only indexes changed
            // from now on.
            registeredClasses.clear();
            // Recorded operations come first in the list, followed by the index copies, all in one
            // message with what code 1.
            sendMessage(1, list);
        }
    }

}
