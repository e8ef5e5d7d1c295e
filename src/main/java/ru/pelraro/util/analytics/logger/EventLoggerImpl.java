/*
 * Fans every analytics and radar event out to a list of registered loggers after adding the
 * provider's extra params. All methods synchronize on the instance, so adding or removing a logger
 * cannot change the list while an event is being dispatched. Loggers are called in the order they
 * were added.
 */
package ru.pelraro.util.analytics.logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;

public class EventLoggerImpl implements EventLogger {
	private final List<EventLogger> loggers = new ArrayList<>();
	private final AdditionalAnalyticsParamsProvider paramsProvider;

	public EventLoggerImpl(AdditionalAnalyticsParamsProvider provider) {
		paramsProvider = provider;
	}

	public synchronized void addLogger(EventLogger logger) {
		loggers.add(logger);
	}

	public synchronized void removeLogger(EventLogger logger) {
		loggers.remove(logger);
	}

	@Override
	public synchronized void logEvent(String name, Map<String, String> evetParams) {
		logEvent(name, evetParams, Collections.<String, String>emptyMap());
	}

	@Override
	public synchronized void logRadarEvent(String name, Map<String, String> evetParams) {
		// copyTo writes into the caller's map, so that map must accept puts whenever the provider
		// holds entries. Every logger receives that same modified map.
		paramsProvider.copyTo(evetParams);
		for (EventLogger logger : loggers) {
			logger.logRadarEvent(name, evetParams);
		}
	}

	@Override
	public synchronized void logEvent(String name, Map<String, String> evetParams, Map<String, String> serviceParams) {
		paramsProvider.copyTo(evetParams);
		for (EventLogger logger : loggers) {
			logger.logEvent(name, evetParams, serviceParams);
		}
	}
}
