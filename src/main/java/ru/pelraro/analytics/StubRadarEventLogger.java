/*
 * Base EventLogger whose logRadarEvent does nothing; subclasses must still implement both logEvent
 * overloads, which are declared again here as abstract.
 */
package ru.pelraro.analytics;

import java.util.Map;

public abstract class StubRadarEventLogger implements EventLogger {

    @Override
    public void logRadarEvent(String event, Map<String, String> params) {
    }

    @Override
    public abstract void logEvent(String event, Map<String, String> params);

    @Override
    public abstract void logEvent(String event, Map<String, String> params, Map<String, String> radarParams);
}
