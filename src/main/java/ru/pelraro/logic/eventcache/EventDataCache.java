/*
 * Lets an event wrap a listener so results pass through a cache, replay the cached result, and
 * drop it.
 */
package ru.pelraro.logic.eventcache;

import ru.pelraro.util.log.Log;

public interface EventDataCache<L> {

    void clear(Log log);

    L wrap(Log log, L listener);

    void notifyCachedValue(Log log, L listener);
}
