/*
 * Writes analytics and radar events to the app log at info level, showing the name and parameters
 * of each.
 */
package ru.pelraro.util.analytics.logger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "LogEventLogger")
public class LogEventLogger implements EventLogger {

    private static final Log log = Log.getLog(LogEventLogger.class);

    @Override
    public void logEvent(String key, Map<String, String> freeTextParams) {
        logEvent(key, freeTextParams, Collections.<String, String>emptyMap());
    }

    @Override
    public void logEvent(String key, Map<String, String> freeTextParams, Map<String, String> hiddenFreeTextParams) {
        Map<String, String> result;
        // Hidden params are merged into a copy so the caller's map is left unchanged; on a shared
        // key the hidden value is the one shown.
        if (hiddenFreeTextParams.isEmpty()) {
            result = freeTextParams;
        } else {
            result = new LinkedHashMap<>(freeTextParams);
            result.putAll(hiddenFreeTextParams);
        }

        log.i("Analytics event. Name:" + key + ", params:" + result);
    }

    @Override
    public void logRadarEvent(String key, Map<String, String> freeTextParams) {
        log.i("Radar event. Name:" + key + ", params:" + freeTextParams);
    }
}
