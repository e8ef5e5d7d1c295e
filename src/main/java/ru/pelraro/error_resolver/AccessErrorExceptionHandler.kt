package ru.pelraro.error_resolver

/**
 * Handles access errors.
 *
 * @return true when the error has been handled, false otherwise
 *
 */
interface AccessErrorExceptionHandler {
    /**
     * A true result means the error needs no further propagation.
     */
    suspend fun handleError(error: Throwable?): Boolean
}
