/*
 * Finds the EventLogger for a context: the context itself if it is an AnalyticsService, otherwise
 * its application context, otherwise a shared logger that drops every event.
 */
package ru.pelraro.analytics;

import android.content.Context;

/**
 * Точка входа для получения {@link EventLogger}
 */

public class AnalyticsLogger {

    private static EventLogger sDefaultEventLogger = new DummyEventLogger();

    /**
     * A null context skips both checks and gets the shared fallback.
     */
    public static EventLogger getEventLogger(Context context) {
        if (context instanceof AnalyticsService) {
            return ((AnalyticsService) context).getAnalyticsLogger();
        }
        if (context != null && context.getApplicationContext() instanceof AnalyticsService) {
            return ((AnalyticsService) context.getApplicationContext()).getAnalyticsLogger();
        }
        return sDefaultEventLogger;
    }
}
