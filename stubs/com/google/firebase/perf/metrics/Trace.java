// Stand-in for Firebase Performance's trace (com.google.firebase.perf.metrics.Trace): records nothing.
package com.google.firebase.perf.metrics;

public final class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }

    public void incrementMetric(String metricName, long incrementBy) {
    }
}
