/*
 * Delivers a session's metrics. Each creator, in list order, turns the SessionInfo into events,
 * and each event is sent as it is produced. In debug mode nothing reaches the EventTracker, and
 * the MetricsSenderLogger receives the events instead. A warning is written once per
 * sendSessionMetrics call.
 */
package ru.pelraro.appmetricstracker.api.sender

import android.util.Log
import ru.pelraro.appmetricstracker.api.SessionMetricsSender
import ru.pelraro.appmetricstracker.internal.session.SessionInfo

class DefaultSessionMetricsSender(
    private var eventTracker: EventTracker,
    private var debugMode: Boolean,
    private var logger: MetricsSenderLogger,
    private var eventsCreators: List<EventsCreator>
) : SessionMetricsSender {

    companion object {
        private const val TAG = "SessionMetricsSender"
    }

    private fun sendEvent(name: String, eventParams: Map<String, String>?) {
        if (!debugMode) {
            eventTracker.trackEvent(name = name, eventParams = eventParams)
        } else {
            // Null params reach the logger as an empty map, while the tracker receives them as
            // null.
            logger.logMetric(name, eventParams.orEmpty())
        }
    }

    override fun sendSessionMetrics(session: SessionInfo) {
        if (debugMode) {
            Log.w(TAG, "AppMetricsTracker работает в debug режиме, события логируются без отправки в аналитику.")
        }

        eventsCreators.forEach { eventsCreator ->
            eventsCreator.createEvents(session).forEach { event ->
                sendEvent(event.name, event.params)
            }
        }
    }
}
