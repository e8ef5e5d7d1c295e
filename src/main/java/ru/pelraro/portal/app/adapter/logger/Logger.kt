package ru.pelraro.portal.app.adapter.logger

/**
 * Logger the portal and its apps write to. Every level is optional for an implementation: what it
 * does not override is dropped, and log and warning forward to info and warn.
 */
interface Logger {

    /**
     * A logger for a part of the caller; without an override it is this logger.
     */
    fun createLogger(tag: String): Logger = this

    fun debug(message: String, throwable: Throwable? = null) {}

    fun info(message: String, throwable: Throwable? = null) {}

    fun warn(message: String, throwable: Throwable? = null) {}

    fun error(message: String, throwable: Throwable? = null) {}

    fun verbose(message: String, throwable: Throwable? = null) {}

    fun log(message: String) = info(message)

    fun warning(message: String) = warn(message)
}
