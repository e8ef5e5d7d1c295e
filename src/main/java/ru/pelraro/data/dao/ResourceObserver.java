/*
 * Base listener that holds the content types it watches and provides no-op callbacks for change,
 * clean-up and invalidation, so subclasses override only the ones they need.
 */
package ru.pelraro.data.dao;

import java.util.HashSet;
import java.util.Set;

public abstract class ResourceObserver {
    private final Set<String> mTypes = new HashSet<>();

    public ResourceObserver(String... types) {
        for (String type : types) {
            mTypes.add(type);
        }
    }

    public Set<String> getObserverTypes() {
        return mTypes;
    }

    public void onChanged() {
    }

    public void onCleanedUp() {
    }

    public void onInvalidated() {
    }
}
