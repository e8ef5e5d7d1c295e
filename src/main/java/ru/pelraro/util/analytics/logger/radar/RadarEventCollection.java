package ru.pelraro.util.analytics.logger.radar;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Thread safe: {@link #add(RadarEvent)} and {@link #flush()} are both synchronized,
 * so events are copied safely before being handed to the store.
 */
public class RadarEventCollection {
	private List<RadarEvent> events = new ArrayList<RadarEvent>();

	private RadarEventStore store;

	private ExecutorSelector selector;

	public RadarEventCollection(RadarEventStore store, ExecutorSelector selector) {
		this.store = store;
		this.selector = selector;
	}

	public synchronized void add(RadarEvent event) {
		events.add(event);
	}

	/**
	 * Passes the collected events to the store and clears them.
	 */
	public synchronized void flush() {
		// Works on a copy so the command owns its own list; the live list is cleared only after
		// the save is scheduled, and an empty batch schedules nothing.
		List<RadarEvent> eventsCopy = copyEvents();
		if (!eventsCopy.isEmpty()) {
			store.saveEvents(eventsCopy).execute(selector);
			events.clear();
		}
	}

	private List<RadarEvent> copyEvents() {
		return new ArrayList<RadarEvent>(events);
	}
}
