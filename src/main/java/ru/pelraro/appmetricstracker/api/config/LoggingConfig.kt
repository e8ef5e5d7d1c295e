package ru.pelraro.appmetricstracker.api.config

/**
 * How the library reports about itself: debug logs on or off, and the logger that receives
 * warnings and errors (none by default).
 */
class LoggingConfig private constructor(
    val isDebug: Boolean,
    val logger: AppMetricsLogger?
) {

    fun logError(error: Throwable, message: String?) {
        logger?.logError(error, message)
    }

    class Builder {
        private var debug: Boolean = false
        private var logger: AppMetricsLogger? = null

        fun debug(debug: Boolean) {
            this.debug = debug
        }

        fun logger(logger: AppMetricsLogger) {
            this.logger = logger
        }

        fun build(): LoggingConfig = LoggingConfig(debug, logger)
    }
}
