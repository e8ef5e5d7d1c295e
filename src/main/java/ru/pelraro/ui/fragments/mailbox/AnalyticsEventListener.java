/*
 * Serializable listener that records analytics events by id and fingerprint, reports whether a
 * given pair has happened, and can reset that state.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.io.Serializable;

public interface AnalyticsEventListener extends Serializable{

	void onAnalyticsEvent(AnalyticEventId eventId, AnalyticEvent event, String fingerPrint);

	boolean isEventHappened(AnalyticEventId eventId, String fingerPrint);

	void resetAnalyticsEventState(AnalyticEventId eventId, String fingerPrint);

}
