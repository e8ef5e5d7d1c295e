package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

/**
 * Hands the message view's analytics events to the listener of the hosting screen, if there is
 * one; each event is sent once per message.
 */
public class AnalyticsProviderImpl implements AnalyticsProvider {

    @Nullable
    private AnalyticsEventListener listener;

    public void setListener(@Nullable AnalyticsEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnalyticsEvent(AnalyticEventId eventId, AnalyticEvent event, String messageId) {
        AnalyticsEventListener listener = this.listener;
        if (listener != null && !listener.isEventHappened(eventId, messageId)) {
            listener.onAnalyticsEvent(eventId, event, messageId);
        }
    }
}
