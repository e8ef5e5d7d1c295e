/*
 * Receives one of a fixed set of plate events named by the Event enum.
 */
package ru.pelraro.ui.presentation;

public interface EventsAcceptor {
    void accept(Event event);

    enum Event {
        LAUNCH, CALENDAR_DAY, USAGE_DAY, IMPRESSION, ABANDONED, POSTPONED, ACTION
    }

}
