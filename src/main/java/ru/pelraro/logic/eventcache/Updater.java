/*
 * Applies a value to a listener, and CacheField calls it whenever it notifies or replays.
 */
package ru.pelraro.logic.eventcache;

public interface Updater<V, L> {

    void update(L l, V value);
}
