/*
 * Holds the last value delivered for one named field and forwards an update to a listener only
 * when it differs from the stored value. A FieldDescriptor supplies equality, hashing, copying and
 * log text, and an Updater applies a value to the listener. update stores a copy before notifying,
 * notifyCachedValue replays that copy, and clear resets the field so the next update always
 * notifies.
 */
package ru.pelraro.logic.eventcache;

import ru.pelraro.logic.eventcache.descriptor.BaseFieldDescriptor;
import ru.pelraro.logic.eventcache.descriptor.FieldDescriptor;
import ru.pelraro.util.log.Log;

public class CacheField<T, L> {

    private final FieldDescriptor<T> descriptor;
    private final Updater<T, L> updater;
    private final String name;
    private T value;
    private int valueHash;
    /**
     * Whether anything is cached is tracked by this flag, not by inspecting value.
     */
    private boolean hasValue;

    public CacheField(String name, Updater<T, L> updater) {
        this.name = name;
        this.descriptor = new BaseFieldDescriptor<>();
        this.updater = updater;
    }

    public CacheField(String name, FieldDescriptor<T> descriptor, Updater<T, L> updater) {
        this.name = name;
        this.descriptor = descriptor;
        this.updater = updater;
    }

    private void notifyListener(Log log, L listener, T v, int hash) {
        // The descriptor's copy is what gets stored, and the listener receives the stored value
        // rather than the argument.
        value = descriptor.copy(v);
        valueHash = hash;
        log.d("Value of " + name + " is changed. Notify listener: " + name + " = " + descriptor.describe(value));
        updater.update(listener, value);
    }

    public void clear(Log log) {
        log.d("Value of " + name + " is cleared");
        hasValue = false;
        value = null;
        valueHash = 0;
    }

    public boolean update(Log log, L listener, T newValue) {
        // Returns whether the listener was notified. The first update after construction or clear
        // always notifies. After that, an equal hash is checked first and descriptor.equals runs
        // only when the hashes match, so an equal value is suppressed.
        int hash = descriptor.hashCode(newValue);
        if (!hasValue) {
            hasValue = true;
            notifyListener(log, listener, newValue, hash);
            return true;
        } else if (valueHash == hash && descriptor.equals(value, newValue)) {
            log.d("Value of " + name + " is the same. Listener won't be notified.");
            return false;
        } else {
            notifyListener(log, listener, newValue, hash);
            return true;
        }
    }

    public void notifyCachedValue(Log log, L listener) {
        if (hasValue) {
            log.d("Notify listener of cached value: " + name + " = " + descriptor.describe(value));
            updater.update(listener, value);
        }
    }
}
