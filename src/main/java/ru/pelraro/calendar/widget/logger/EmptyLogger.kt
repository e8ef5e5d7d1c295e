package ru.pelraro.calendar.widget.logger

/**
 * Implements Logger by discarding every message and throwable passed to info.
 */
internal class EmptyLogger : Logger {
    override fun info(message: String, throwable: Throwable?) = Unit
}
