/*
 * Common contract for traces: start, stop, and bump named counters by one or by a given amount.
 */
package ru.pelraro.util.firebase_perf;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

public interface TraceWrapper {

    @Keep
    void incrementCounter(@NonNull String metricName, long val);

    @Keep
    void start();

    @Keep
    void stop();

    @Keep
    void incrementCounter(@NonNull String event);
}
