/*
 * Analytics logger that discards everything: the constructor ignores its context and both logEvent
 * overloads have empty bodies, so no event is recorded or sent.
 */
package ru.pelraro.util;

import android.content.Context;

import java.util.Map;

import ru.pelraro.analytics.StubRadarEventLogger;

public class ItaliaOnlineAnalyticsLogger extends StubRadarEventLogger {

    public ItaliaOnlineAnalyticsLogger(Context context) {
    }

    @Override
    public void logEvent(String eventId, Map<String, String> parameters) {
    }

    @Override
    public void logEvent(String eventId, Map<String, String> parameters, Map<String, String> uuidParameters) {
    }
}
