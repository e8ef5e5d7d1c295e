/*
 * Keeps recent analytics events and radar events in two in-memory LRU caches so they can be read
 * back through the snapshot methods. Each entry is keyed by event name, a hash of its parameters
 * and an index chosen by findFreeKey. With the default LruCache sizing, every entry counts as one,
 * so the caches hold at most 8000 and 2000 entries and evict the least recently used.
 */
package ru.pelraro.util.analytics.logger;

import android.util.LruCache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "EventLoggerCache")
public class EventLoggerCache implements EventLogger {

    private static final Log log = Log.getLog(EventLoggerCache.class);

    private final LruCache<LogEventKey, LogEventParams> paramsCache = new LruCache<LogEventKey, LogEventParams>(8000);
    private final LruCache<LogEventKey, Map<String, String>> radarCache = new LruCache<LogEventKey, Map<String, String>>(2000);

    // Same event with same params may be stored up to 100 times, distinguished by an index
    private LogEventKey findFreeKey(LruCache<LogEventKey, ?> cache, String key, int hash) {
        // In LruCache, probing an occupied index counts as a use and moves that entry to the most
        // recently used end. After 100 taken indices, null is returned and the caller stores
        // nothing.
        for (int i = 1; i <= 100; i++) {
            LogEventKey cacheKey = new LogEventKey(key, i, hash);
            if (cache.get(cacheKey) == null) {
                return cacheKey;
            }
        }
        return null;
    }

    public void clearCaches() {
        paramsCache.evictAll();
        radarCache.evictAll();
        log.i("Event logger cache cleared");
    }

    @Override
    public void logEvent(String key, Map<String, String> freeTextParams) {
        logEvent(key, freeTextParams, Collections.<String, String>emptyMap());
    }

    @Override
    public void logRadarEvent(String key, Map<String, String> freeTextParams) {
        the: {
            // Radar keys are looked up in radarCache, so a free index here is not yet used by
            // another radar entry.
            LogEventKey cacheKey = findFreeKey(radarCache, key, freeTextParams.hashCode());
            if (cacheKey == null) {
                break the;
            }
            radarCache.put(cacheKey, freeTextParams);
        }
    }

    @Override
    public void logEvent(String key, Map<String, String> freeTextParams, Map<String, String> hiddenFreeTextParams) {
        int hashCode;
        // Hidden params are folded into the hash, overriding visible ones on a shared key, so the
        // same visible params with different hidden values hash differently; with no hidden params
        // the hash is just the visible map's.
        if (hiddenFreeTextParams.isEmpty()) {
            hashCode = freeTextParams.hashCode();
        } else {
            Map<String, String> result = new LinkedHashMap<>();
            result.putAll(freeTextParams);
            result.putAll(hiddenFreeTextParams);
            hashCode = result.hashCode();
        }

        the: {
            LogEventKey cacheKey = findFreeKey(paramsCache, key, hashCode);
            if (cacheKey == null) {
                break the;
            }
            // The two maps stay separate in the stored entry; only the hash combines them.
            LogEventParams params = new LogEventParams(freeTextParams, hiddenFreeTextParams);
            paramsCache.put(cacheKey, params);
        }
    }

    public Map<LogEventKey, LogEventParams> snapshotParams() {
        // snapshot returns a copy ordered from least to most recently used, so later cache changes
        // do not alter it.
        return paramsCache.snapshot();
    }

    public Map<LogEventKey, Map<String, String>> snapshotRadar() {
        return radarCache.snapshot();
    }
}
