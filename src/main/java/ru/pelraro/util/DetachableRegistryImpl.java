/*
 * Holds Detachable objects in a lock-guarded map so one caller can register an object and later
 * take it back by the returned key. register stamps each entry with the current time. retrieve
 * removes the entry on a hit, and on a miss it sweeps out entries older than the timeout. Age is
 * checked only during that sweep, so an old entry can still be returned if it is asked for before
 * any miss.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.pelraro.logic.content.Detachable;
import ru.pelraro.utils.Locator;

public class DetachableRegistryImpl implements DetachableRegistry {
    /**
     * Pairs a stored object with the wall-clock time it was registered, which the sweep later uses
     * to judge its age.
     */
    private static class StampedEntry {
        private final Detachable<?> detachable;
        private final long timestampMillis;

        private StampedEntry(Detachable<?> detachable) {
            this.detachable = detachable;
            this.timestampMillis = System.currentTimeMillis();
        }

        public Detachable<?> getDetachable() {
            return detachable;
        }

        public long getTimestampMillis() {
            return timestampMillis;
        }
    }

    /**
     * Ten seconds expressed in milliseconds, 10000.
     */
    private static final long defaultTimeoutMillis = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS);
    private long timeoutMillis = defaultTimeoutMillis;
    private final Map<Integer, StampedEntry> entries = new HashMap<>();
    private final Lock lock = new ReentrantLock();

    @Override
    @Nullable
    public Detachable<?> retrieve(Integer key) {
        Detachable<?> detachable = null;
        try {
            lock.lock();
            // A hit removes the entry, so each key is handed back once; a second retrieve with the
            // same key misses.
            if (entries.containsKey(key)) {
                StampedEntry stampedEntry = entries.remove(key);
                detachable = stampedEntry.getDetachable();
            } else {
                // a miss is a good moment to drop stale entries
                evictExpired();
            }
        } finally {
            lock.unlock();
        }
        return detachable;
    }

    @Override
    public Integer register(Detachable<?> detachable) {
        try {
            lock.lock();
            // Objects with equal hashCode share a key, so the later registration replaces the
            // earlier one.
            int key = detachable.hashCode();
            entries.put(key, new StampedEntry(detachable));
            return key;
        } finally {
            lock.unlock();
        }
    }

    private void evictExpired() {
        long current = System.currentTimeMillis();
        Iterator<Map.Entry<Integer, StampedEntry>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, StampedEntry> next = iterator.next();
            long timePassed = current - next.getValue().getTimestampMillis();
            // Strictly greater: an entry registered at 1000 ms is kept by a sweep at 11000 (10000
            // passed) and dropped by one at 11001.
            if (timePassed > timeoutMillis) {
                iterator.remove();
            }
        }
    }

    public static DetachableRegistry getRegistry(Context context) {
        return Locator.from(context).locate(DetachableRegistry.class);
    }
}
