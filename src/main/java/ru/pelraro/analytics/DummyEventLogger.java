/*
 * An EventLogger whose three methods all do nothing; AnalyticsLogger returns it when no context
 * provides a logger.
 */
package ru.pelraro.analytics;

import java.util.Map;

/**
 * Dummy EventLogger
 * Does not actually log events
 */
public class DummyEventLogger extends StubRadarEventLogger {

    @Override
    public void logEvent(String event, Map<String, String> params) {

    }

    @Override
    public void logEvent(String event, Map<String, String> params, Map<String, String> radarParams) {

    }

    @Override
    public void logRadarEvent(String event, Map<String, String> params) {

    }
}
