/*
 * Outcome of a profile call: either a payload, or an error that records whether a connection was
 * made.
 */
package ru.pelraro.logic.profile

sealed class ApiResult<T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error<T>(val connected: Boolean) : ApiResult<T>()
}
