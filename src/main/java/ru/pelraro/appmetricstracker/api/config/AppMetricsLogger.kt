package ru.pelraro.appmetricstracker.api.config

/** Класс, позволяющий логировать внутреннюю отладочную информация в библиотеке */
interface AppMetricsLogger {
    /**
     * Receives debug output from the library under a tag chosen by the caller.
     */
    fun logWarning(tag: String, message: String)
    /**
     * The message may be null, so an implementation must accept an error with no text.
     */
    fun logError(error: Throwable, message: String?)
}
