/*
 * Buffers radar events in memory until flush. logRadarEvent turns a name and parameter map into a
 * RadarEvent and adds it to a RadarEventCollection. flush hands the buffered events to the
 * singleton store as a save command, run through the located RequestArbiter. The plain logEvent
 * overloads ignore their input.
 */
package ru.pelraro.util.analytics.logger.radar;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.utils.Locator;

public class RadarEventLogger implements EventLogger {

	private final RadarEventCollection collection;

	public RadarEventLogger(Context applicationContext) {
		collection = new RadarEventCollection(RadarEventStoreImpl.getInstance(applicationContext.getApplicationContext()), Locator.locate(applicationContext, RequestArbiter.class));
	}

	/**
	 * Mutates the caller's map, so it must be modifiable. A non-empty account value is moved out
	 * of the map. An empty string stays in the map and also becomes the event's account. With no
	 * key, the account is null.
	 */
	private RadarEvent createEvent(String name, Map<String, String> params) {
		final String account = params.get("account");
		if (!TextUtils.isEmpty(account)) {
			params.remove("account");
		}
		// Milliseconds since the epoch as a decimal string; this overwrites any event_time the
		// caller supplied.
		addEventTime(params);
		return new RadarEvent(name, account, params);
	}

	private void addEventTime(Map<String, String> params) {
		params.put("event_time", String.valueOf(System.currentTimeMillis()));
	}

	public void flush() {
		collection.flush();
	}

	@Override
	public void logEvent(String eventId, Map<String, String> params) {
		// Do nothing
	}

	@Override
	public void logEvent(String eventId, Map<String, String> params, Map<String, String> systemParams) {
		// Do nothing
	}

	@Override
	public void logRadarEvent(String name, Map<String, String> params) {
		collection.add(createEvent(name, params));
	}
}
