package ru.pelraro.appmetricstracker.api.sender

import ru.pelraro.appmetricstracker.internal.session.SessionInfo

/**
 * Called once per session for each registered creator. It may return an empty list when there is
 * nothing to report.
 */
interface EventsCreator {

    /**
     * Собирает события на основе SessionInfo для отправки в аналитическую систему.
     *
     * @return Список событий, каждое из которых содержит:
     *     - [name] — имя события
     *     - [params] — параметры события
     */
    fun createEvents(sessionInfo: SessionInfo): List<Event>
}
