/*
 * Wraps a result so a timeout is reported apart from any data.
 */
package ru.pelraro.logic.profile

sealed class ConnectionResult<out R> {
    data class Success<out R>(val data: R) : ConnectionResult<R>()
    class Timeout<R> : ConnectionResult<R>()
}
