package ru.pelraro.imageloader;

import java.util.HashMap;
import java.util.Map;

// Saves timestamps of updated images and allows to check whether an image was updated
public class UpdatedImagesInfo {
    /**
     * A plain HashMap without synchronization; calls from several threads need outside locking.
     */
    private Map<String, Long> timestamps = new HashMap<>();

    /**
     * Returns null for a key that was never marked.
     */
    Long getUpdateTime(String cacheKey) {
        return timestamps.get(cacheKey);
    }

    boolean isUpdated(String cacheKey) {
        return timestamps.containsKey(cacheKey);
    }

    public void markUpdated(String cacheKey) {
        // Marking again replaces the earlier time with the current one.
        timestamps.put(cacheKey, System.currentTimeMillis());
    }
}
