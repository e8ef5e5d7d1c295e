/*
 * Declares a logger with five levels. For each level, implementations supply the full-name method,
 * and the one-letter method only forwards to it. createLogger returns another Logger for a given
 * tag.
 */
package ru.pelraro.util.log

interface Logger {

    fun createLogger(tag : String) : Logger

    /**
     * Both arguments pass through unchanged, so overriding debug also changes what d does.
     */
    fun d(message: String, tr: Throwable? = null) {
        debug(message, tr)
    }

    fun debug(message: String, tr: Throwable? = null)

    fun e(message: String, tr: Throwable? = null) {
        error(message, tr)
    }

    fun error(message: String, tr: Throwable? = null)

    fun i(message: String, tr: Throwable? = null) {
        info(message, tr)
    }

    fun info(message: String, tr: Throwable? = null)

    fun v(message: String, tr: Throwable? = null) {
        verbose(message, tr)
    }

    fun verbose(message: String, tr: Throwable? = null)

    fun w(message: String, tr: Throwable? = null) {
        warn(message, tr)
    }

    fun warn(message: String, tr: Throwable? = null)

    companion object {
        const val MESSAGE_SIZE_LIMIT = 3200
    }
}
