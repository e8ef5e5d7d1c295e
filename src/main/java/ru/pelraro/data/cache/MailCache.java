/*
 * Routes per-class cache calls to one Cache per entity type. All caches are built at construction
 * and share a single buffering observable. lock takes the observable's operations buffer before
 * any cache, and unlock releases the caches before the buffer. That buffer's flushOperations is
 * what forwards queued URI notifications to the real observable. The batch methods lock, unlock,
 * clearAll and sizeAll walk only supportedClasses, while the single-class methods use whichever
 * cache is registered for the class. A class with no cache makes those single-class methods throw
 * NullPointerException on the null cache.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.logic.content.MailboxContext;

public class MailCache implements UpdatableIndexedObjectsCache {

    /**
     * Checked by registerClass and walked by the batch methods; MetaThread and OrderItemImpl have
     * caches but are absent here, so lock, unlock, clearAll and sizeAll skip them.
     */
    private static final Set<Class<?>> supportedClasses = new HashSet<Class<?>>() {
        private static final long serialVersionUID = -5900103594866552299L;

        {
            add(MailBoxFolder.class);
            add(MailMessage.class);
            add(MailboxProfile.class);
            add(Filter.class);
            add(MailThread.class);
            add(MailThreadRepresentation.class);
            add(MessageLabel.class);
            add(ThreadLabel.class);
        }
    };
    /**
     * One cache per entity class, filled once by createCaches in the constructor.
     */
    private final ConcurrentHashMap<Class<?>, Cache<?, ?>> caches;
    private final MailboxContext mailboxContext;
    private final InnerObservable observable;

    public MailCache(MailboxContext mailboxContext, ResourceObservable observable) {
        this.mailboxContext = mailboxContext;
        // Every cache gets this wrapper rather than the given observable, so their notifications
        // are queued in the operations buffer instead of being sent at once.
        this.observable = new InnerObservable(observable);
        this.caches = new ConcurrentHashMap<Class<?>, Cache<?, ?>>();
        createCaches();
    }

    private void createCaches() {
        // Created first because the message cache takes it as a constructor argument.
        FoldersCache foldersCache = new FoldersCache(mailboxContext, observable);
        caches.put(MailBoxFolder.class, foldersCache);
        caches.put(MailMessage.class, new MailMessageCacheMap(mailboxContext, observable, foldersCache));
        caches.put(MailboxProfile.class, new AccountCache(observable));
        caches.put(Filter.class, new FiltersCache(mailboxContext, observable));
        caches.put(MailThreadRepresentation.class, new MailThreadRepresentationCache(mailboxContext, observable));
        caches.put(MailThread.class, new ThreadsCache(mailboxContext, observable));
        caches.put(MetaThread.class, new MetaThreadsCache(mailboxContext, observable));
        caches.put(OrderItemImpl.class, new OrderItemImplCache(mailboxContext, observable));
        caches.put(MessageLabel.class, new MessageLabelCache(mailboxContext, observable));
        caches.put(ThreadLabel.class, new ThreadLabelCache(mailboxContext, observable));
    }

    /**
     * Caches are released before the notification buffer, the opposite of lock, which takes the
     * buffer first.
     */
    @Override
    public void unlock() {
        for (Class<?> clazz : supportedClasses) {
            caches.get(clazz).unlock();
        }
        observable.operations.unlock();
    }

    /**
     * Only the holder's value is passed to the cache's update; the holder's id is not used here.
     */
    @Override
    public <ID, T> void putObjectHolder(Class<T> clazz, CacheObjectHolder<ID, T> objectHolder) {
        Cache cache = caches.get(clazz);
        cache.update(objectHolder.getValue());
    }

    @Override
    public void lock() {
        observable.operations.lock();
        // Both lock and unlock walk the same HashSet, so the caches are taken and released in the
        // same iteration order.
        for (Class<?> clazz : supportedClasses) {
            caches.get(clazz).lock();
        }
    }

    @Override
    public <T> void clear(Class<T> clazz) {
        caches.get(clazz).clear();
    }

    @Override
    public void clearAll() {
        for (Class<?> clazz : supportedClasses) {
            caches.get(clazz).clear();
        }
    }

    /**
     * A null holder is ignored, as is a holder for a class whose cache is missing or is not a
     * BaseIndexedCache, since instanceof is false for null.
     */
    @Override
    public <ID, T> void putIndexHolder(Class<T> clazz, @Nullable IndexHolder<ID, T> indexHolder) {
        if (indexHolder != null) {
            Cache cache = getCache(clazz);
            if (cache instanceof BaseIndexedCache) {
                ((BaseIndexedCache) cache).setIndexHolder(indexHolder);
            }
        }
    }

    /**
     * Values go to update in collection order; an empty collection does nothing, even for a class
     * with no cache.
     */
    @Override
    public <ID, T> void putObjectHolders(Class<T> clazz, Collection<CacheObjectHolder<ID, T>> objectHolders) {
        Cache cache = caches.get(clazz);
        for (CacheObjectHolder<ID, T> object : objectHolders) {
            cache.update(object.getValue());
        }
    }

    @Override
    public <T, ID> T get(Class<T> clazz, ID id) {
        Cache cache = caches.get(clazz);
        // Unchecked cast; the value stored in the cache must be of type T, or the caller fails
        // when it uses the result.
        return (T) cache.get(id);
    }

    @Override
    public <T, ID> void put(Class<T> clazz, ID id, T metaThread) {
        Cache cache = caches.get(clazz);
        // Stores the value under id in the cache registered for clazz, with no type check.
        cache.put(id, metaThread);
    }

    /**
     * Only checks membership and records nothing; MetaThread and OrderItemImpl are rejected here
     * even though caches exist for them.
     */
    @Override
    public <T> void registerClass(Class<T> clazz) {
        if (!supportedClasses.contains(clazz)) {
            throw new IllegalArgumentException("Unsupported class for mailbox cache " + clazz);
        }
    }

    @Override
    public <T, ID> void remove(Class<T> clazz, ID id) {
        Cache cache = caches.get(clazz);
        cache.remove(id);
    }

    @Override
    public int sizeAll() {
        // Sums the supported caches only, e.g. 3 folders and 10 messages give 13 when the other
        // supported caches are empty; MetaThread and OrderItemImpl entries are not counted.
        int result = 0;
        for (Class<?> clazz : supportedClasses) {
            result += caches.get(clazz).size();
        }
        return result;
    }

    @Override
    public <T, ID> T updateId(Class<T> clazz, ID oldId, ID newId) {
        Cache cache = caches.get(clazz);
        T value = (T) cache.get(oldId);
        if (value != null) {
            cache.remove(oldId);
            cache.put(newId, value);
        }
        return value;
    }

    /**
     * Unchecked cast to whatever cache type the caller expects; a wrong expectation surfaces as
     * ClassCastException where the result is assigned.
     */
    private <D extends Cache<T, ?>, T> D getCache(Class<T> clazz) {
        return (D) caches.get(clazz);
    }

    public AccountCache getAccountCache() {
        return getCache(MailboxProfile.class);
    }

    public FiltersCache getFiltersCache() {
        return getCache(Filter.class);
    }

    public FoldersCache getFoldersCache() {
        return getCache(MailBoxFolder.class);
    }

    public MailMessageCacheMap getMailMessageCache() {
        return getCache(MailMessage.class);
    }

    public MailThreadRepresentationCache getMailThreadRepresentationCache() {
        return getCache(MailThreadRepresentation.class);
    }

    public ThreadsCache getThreadsCache() {
        return getCache(MailThread.class);
    }

    public MetaThreadsCache getMetaThreadsCache() {
        return getCache(MetaThread.class);
    }

    /**
     * Buffers URI notifications and forwards them to the delegate on flush;
     * a cleanup supersedes an invalidation, which supersedes a change.
     */
    private static class InnerObservable extends ResourceObservable {
        /**
         * Guards both queueing and flushing, so no notification is queued while a flush is
         * replaying operations and clearing the sets.
         */
        private final Object lock = new Object();

        @Override
        public void notifyCleanedUp(final Uri... cleanedUpUris) {
            synchronized (lock) {
                operations.add(new OperationsBuffer.Operation<InnerObservable>() {
                    @Override
                    public void apply(InnerObservable innerObservable) {
                        // Writes to the enclosing instance's set rather than the parameter; the
                        // other two operations use the parameter, which is this same instance at
                        // flush.
                        Collections.addAll(InnerObservable.this.cleanedUpUris, cleanedUpUris);
                    }
                });
            }
        }

        /**
         * Replays every queued operation to fill the three sets, then sends each non-empty set in
         * one call, so a whole batch reaches the delegate as at most three notifications.
         */
        private final OperationsBuffer<InnerObservable> operations = new OperationsBuffer<InnerObservable>() {
            @Override
            protected void flushOperations(List<Operation<InnerObservable>> tasks) {
                synchronized (lock) {
                    // Iterates over a snapshot, so the tasks list itself is not traversed while
                    // operations run.
                    Iterator<Operation<InnerObservable>> iterator = new ArrayList<>(tasks).iterator();
                    while (iterator.hasNext()) {
                        Operation<InnerObservable> operation = iterator.next();
                        operation.apply(InnerObservable.this);
                    }
                    // Cleanups go first and are removed from the other sets, e.g. a URI both
                    // changed and cleaned up in one batch is reported only as cleaned up.
                    if (!cleanedUpUris.isEmpty()) {
                        delegate.notifyCleanedUp(cleanedUpUris.toArray(new Uri[cleanedUpUris.size()]));
                        changedUris.removeAll(cleanedUpUris);
                        invalidatedUris.removeAll(cleanedUpUris);
                        cleanedUpUris.clear();
                    }
                    // Invalidations then leave changedUris, so a change is sent only for URIs
                    // neither cleaned up nor invalidated.
                    if (!invalidatedUris.isEmpty()) {
                        delegate.notifyResourceInvalidated(invalidatedUris.toArray(new Uri[invalidatedUris.size()]));
                        changedUris.removeAll(invalidatedUris);
                        invalidatedUris.clear();
                    }
                    if (!changedUris.isEmpty()) {
                        delegate.notifyResourceChanged(changedUris.toArray(new Uri[changedUris.size()]));
                        // Each set is cleared after sending, so the next flush starts empty.
                        changedUris.clear();
                    }
                }
            }
        };

        @Override
        public void notifyResourceChanged(final Uri... changedUris) {
            synchronized (lock) {
                operations.add(new OperationsBuffer.Operation<InnerObservable>() {
                    @Override
                    public void apply(InnerObservable observable) {
                        Collections.addAll(observable.changedUris, changedUris);
                    }
                });
            }
        }

        @Override
        public void notifyResourceInvalidated(final Uri... invalidatedUris) {
            synchronized (lock) {
                operations.add(new OperationsBuffer.Operation<InnerObservable>() {

                    @Override
                    public void apply(InnerObservable observable) {
                        Collections.addAll(observable.invalidatedUris, invalidatedUris);
                    }
                });
            }
        }

        private final ResourceObservable delegate;
        private final Set<Uri> changedUris;
        private final Set<Uri> invalidatedUris;
        private final Set<Uri> cleanedUpUris;

        /**
         * The sets are HashSets, so a URI reported several times in one batch reaches the delegate
         * once per kind.
         */
        private InnerObservable(ResourceObservable delegate) {
            this.delegate = delegate;
            changedUris = new HashSet<Uri>();
            invalidatedUris = new HashSet<Uri>();
            cleanedUpUris = new HashSet<Uri>();
        }

    }

    /**
     * Throws NullPointerException for a class with no cache, like the other single-class methods.
     */
    @Override
    public <T> int size(Class<T> clazz) {
        return caches.get(clazz).size();
    }
}
