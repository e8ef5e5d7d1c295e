/*
 * Sends every tracked event to a swappable logger, which is a DummyEventLogger until
 * initEventLogger or the public setter replaces it.
 */
package ru.pelraro.analytics

class AnalyticTracker(eventLogger: EventLogger = DummyEventLogger()) {
    var eventLogger: EventLogger = eventLogger

    fun track(event: Event) {
        eventLogger.logEvent(
            event.formatName(),
            event.generalParams,
            event.sensitiveParams
        )

        if (event.isIncludeRadar) {
            // Radar logging gets no sensitive params, only general plus dynamic ones.
            eventLogger.logRadarEvent(
                    event.formatName(),
                    event.generalParams + event.dynamicParams
            )
        }
    }

    fun initEventLogger(logger: EventLogger) {
        eventLogger = logger
    }
}
