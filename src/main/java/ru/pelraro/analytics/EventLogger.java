/*
 * Receives named events with string parameters, with an optional separate map of radar parameters.
 */
package ru.pelraro.analytics;

import java.util.Map;

public interface EventLogger {
    void logEvent(String event, Map<String, String> params);
    void logEvent(String event, Map<String, String> params, Map<String, String> radarParams);
    void logRadarEvent(String event, Map<String, String> params);

}
