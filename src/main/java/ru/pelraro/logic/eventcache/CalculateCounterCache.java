/*
 * Caches the latest counters for a counter use case listener in one CacheField that uses the
 * default descriptor. A listener returned by wrap is called only when the counters change, and
 * notifyCachedValue replays the last counters to a listener.
 */
package ru.pelraro.logic.eventcache;

import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.util.log.Log;

public class CalculateCounterCache implements EventDataCache<CalculateCounterUseCase.Listener> {

    private final CacheField<CalculateCounterUseCase.Counters, CalculateCounterUseCase.Listener>
            counterField = new CacheField<>("counters", new Updater<CalculateCounterUseCase.Counters, CalculateCounterUseCase.Listener>() {
        @Override
        public void update(CalculateCounterUseCase.Listener listener, CalculateCounterUseCase.Counters counters) {
            listener.onCountersChanged(counters);
        }
    });

    @Override
    public void clear(Log log) {
        counterField.clear(log);
    }

    @Override
    public CalculateCounterUseCase.Listener wrap(final Log log, final CalculateCounterUseCase.Listener listener) {
        // Every wrapper shares counterField, so wrappers around different listeners compare
        // against one stored value.
        return new CalculateCounterUseCase.Listener() {
            @Override
            public void onCountersChanged(CalculateCounterUseCase.Counters counters) {
                counterField.update(log, listener, counters);
            }
        };
    }

    @Override
    public void notifyCachedValue(Log log, CalculateCounterUseCase.Listener listener) {
        counterField.notifyCachedValue(log, listener);
    }
}
