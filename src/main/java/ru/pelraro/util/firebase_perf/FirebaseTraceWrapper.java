/*
 * Adapts a Firebase Performance Trace to the wrapper base class by forwarding each hook to the
 * trace. Equality, hash and text all derive from the wrapped trace, so two wrappers around equal
 * traces are equal and hash alike.
 */
package ru.pelraro.util.firebase_perf;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Trace;

public class FirebaseTraceWrapper extends AbstractTraceWrapper {

    private final Trace trace;

    public FirebaseTraceWrapper(Trace trace) {
        this.trace = trace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FirebaseTraceWrapper)) return false;

        FirebaseTraceWrapper that = (FirebaseTraceWrapper) o;

        return trace.equals(that.trace);
    }

    @Override
    public int hashCode() {
        return trace.hashCode();
    }

    @Override
    public String toString() {
        return "FirebaseTraceWrapper{" +
                "mSrc=" + trace +
                '}';
    }


    @Override
    protected void onIncrement(@NonNull String event) {
        // A plain counter bump adds one to the named metric of the trace.
        trace.incrementMetric(event, 1);
    }

    @Override
    protected void onIncrementBy(@NonNull String event, long value) {
        trace.incrementMetric(event, value);
    }

    @Override
    protected void onStart() {
        trace.start();
    }

    @Override
    protected void onStop() {
        trace.stop();
    }
}
