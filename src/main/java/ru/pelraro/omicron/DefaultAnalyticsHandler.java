/*
 * Abstract base for AnalyticsHandler implementations, extended by OmicronConfig's fallback
 * handler.
 */
package ru.pelraro.omicron;

public abstract class DefaultAnalyticsHandler implements AnalyticsHandler {
}
