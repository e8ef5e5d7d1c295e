package ru.pelraro.calendar.widget.logger

/**
 * Declares one logging call whose throwable argument defaults to null when omitted.
 */
interface Logger {
    fun info(message: String, throwable: Throwable? = null)
}
