/*
 * Receives an analytics event together with its identifier and a message id string.
 */
package ru.pelraro.ui.fragments.mailbox

interface AnalyticsProvider {
    fun onAnalyticsEvent(eventId: AnalyticEventId, event: AnalyticEvent, messageId: String)
}
