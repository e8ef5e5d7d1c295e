/*
 * Guards a trace's life cycle with two atomic timestamps in milliseconds, where zero means unset.
 * Only the first start() fires onStart. onStop fires only for the first stop(), and only after a
 * start. Counter calls reach the subclass only once the trace has started. Subclasses implement
 * the four hooks and may read both recorded times.
 */
package ru.pelraro.util.firebase_perf;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractTraceWrapper implements TraceWrapper {

    private final AtomicLong stopTime = new AtomicLong();
    private final AtomicLong startTime = new AtomicLong();

    @Override
    public final void incrementCounter(@NonNull String metricName, long val) {
        if (isStarted()) {
            onIncrementBy(metricName, val);
        }
    }

    @Override
    public final void start() {
        // The compare-and-set lets only one caller, even among racing threads, record the start
        // and fire the hook.
        if (startTime.compareAndSet(0, System.currentTimeMillis())) {
            onStart();
        }
    }

    @Override
    public final void stop() {
        boolean isStopped = stopTime.compareAndSet(0, System.currentTimeMillis());
        // compareAndSet(0, 0) succeeds only while startTime is still zero, so its negation means
        // the trace has started.
        if (!startTime.compareAndSet(0, 0) && isStopped) {
            onStop();
        }
    }

    @Override
    public final void incrementCounter(@NonNull String event) {
        if (isStarted()) {
            onIncrement(event);
        }
    }

    protected abstract void onIncrement(@NonNull String event);

    protected abstract void onIncrementBy(@NonNull String event, long value);

    protected abstract void onStart();

    protected abstract void onStop();


    private boolean isStarted() {
        return startTime.get() != 0;
    }

    protected long getStopTime() {
        return stopTime.get();
    }

    protected long getStartTime() {
        return startTime.get();
    }
}
