/*
 * Drops any event that has more parameters than a fixed limit and passes the rest to
 * concreteLogEvent; the radar overload ignores its radar map and goes through the same check.
 */
package ru.pelraro.analytics;

import java.util.Map;

public abstract class StubRadarEventLoggerWithLimitation extends StubRadarEventLogger {

    private final int mMaxParamsSize;

    protected StubRadarEventLoggerWithLimitation(int maxParamsSize) {
        mMaxParamsSize = maxParamsSize;
    }

    @Override
    public final void logEvent(String event, Map<String, String> params) {
        // With a limit of 3, a map of 3 entries passes and one of 4 is dropped without notice; a
        // null map throws.
        if (params.size() <= mMaxParamsSize) {
            concreteLogEvent(event, params);
        }
    }

    @Override
    public void logEvent(String event, Map<String, String> params, Map<String, String> radarParams) {
        logEvent(event, params);
    }

    public abstract void concreteLogEvent(String event, Map<String, String> params);
}
