/*
 * Processed server outcome: OK wraps the parsed value, while Error holds only a status code.
 */
package ru.pelraro.network.processor

sealed class ServerResult<R> {
    data class OK<R>(val data: R) : ServerResult<R>()
    data class Error<R>(val statusCode: Int) : ServerResult<R>()
}
