/*
 * Builds the single session-start event; the session contents are not read, so exactly one event
 * comes back for any session.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import android.os.Build
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.api.sender.EventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo

/**
 * Создатель событий старта
 * @param paramsFiller функция, заполняющая параметры события
 */
class StartEventsCreator(
    private val paramsFiller: (MutableMap<String, String>.() -> Unit) = {},
    private val buildVersionProvider: () -> Int = { Build.VERSION.SDK_INT }
) : EventsCreator {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val params = mutableMapOf<String, String>().apply {
            // Runs first, so a filler value under os_version is replaced; an SDK level of 33 is
            // stored as "33".
            paramsFiller()
            put("os_version", buildVersionProvider().toString())
        }
        return listOf(Event(name = EVENT_KEY, params = params))
    }

    private companion object {
        private const val EVENT_KEY = "app_metrics_session_start"
    }
}
