package ru.pelraro.serverapi

/**
 * Reports a broken expectation of the server API code.
 */
interface Asserter {
    fun fail(asserterName: String, message: String, cause: Throwable?, withLogs: Boolean)
}
