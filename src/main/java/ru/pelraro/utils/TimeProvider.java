/*
 * Declares a source of the current time in milliseconds for callers to query.
 */
package ru.pelraro.utils;

public interface TimeProvider {
	long getCurrentTimeMillis();
}
