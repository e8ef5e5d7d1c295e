/*
 * Adapts the widget Logger interface by passing each info call, with its message and throwable
 * unchanged, to a portal Logger.
 */
package ru.pelraro.calendar.widget

import ru.pelraro.calendar.widget.logger.Logger

class CalendarWidgetLogger : Logger {
    private lateinit var logger: ru.pelraro.portal.app.adapter.logger.Logger

    override fun info(message: String, throwable: Throwable?) {
        logger.info(message, throwable)
    }
}
