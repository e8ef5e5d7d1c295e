/*
 * Exposes event persistence as commands: one reads the stored events, the other appends a
 * collection and reports success.
 */
package ru.pelraro.util.analytics.logger.radar;

import java.util.Collection;

import ru.pelraro.mailbox.cmd.Command;

public interface RadarEventStore {

	Command<?, Collection<RadarEvent>> retrieveEvents();

	Command<Collection<RadarEvent>, Boolean> saveEvents(Collection<RadarEvent> radarEvents);

}
