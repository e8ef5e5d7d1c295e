/*
 * Holds one omicron result (condition, version, key-value pairs and optional segments) and exposes
 * the maps only as read-only views. SerializationDataStorage builds its stored entry from these
 * getters.
 */
package ru.pelraro.omicron;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Data {
    private String condition;
    private Integer version;
    private Map<String, Object> pairs;
    @Nullable
    private Map<String, String> segments;

    /**
     * Key-value pairs from omicron response
     */
    public Map<String, Object> getPairs() {
        // pairs must be set before this call, because Collections.unmodifiableMap throws
        // NullPointerException on a null map.
        return Collections.unmodifiableMap(pairs);
    }

    @Nullable
    public String getCondition() {
        return condition;
    }

    @Nullable
    public Map<String, String> getSegments() {
        // A missing segments map comes back as null rather than as an empty view.
        return segments == null ? null : Collections.unmodifiableMap(segments);
    }

    @Nullable
    public Integer getVersion() {
        return version;
    }

    public static final class Builder {
        private final Map<String, Object> pairs;

        private Builder() {
            pairs = new HashMap<>();
        }
    }
}
