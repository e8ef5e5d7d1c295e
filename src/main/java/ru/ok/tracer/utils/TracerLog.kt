package ru.ok.tracer.utils

/**
 * Writes a tracer message to the log.
 */
internal fun log(message: String) {
    Logger.w(message)
}
