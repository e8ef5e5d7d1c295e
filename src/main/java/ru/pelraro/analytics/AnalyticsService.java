/*
 * Implemented by a context, such as the application, to supply AnalyticsLogger's event logger.
 */
package ru.pelraro.analytics;

public interface AnalyticsService {

    EventLogger getAnalyticsLogger();
}
