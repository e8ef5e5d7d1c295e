/*
 * Declares the analytics callback type that DefaultAnalyticsHandler implements and OmicronConfig's
 * builder holds.
 */
package ru.pelraro.omicron;

public interface AnalyticsHandler {
}
