/*
 * Receives logged events and flushes pending output on commit.
 */
package ru.pelraro.util.log;

public interface LogHandler {
	void log(Event event);
	void commit();

}
