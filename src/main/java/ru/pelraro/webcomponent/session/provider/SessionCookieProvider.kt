/*
 * Implementations signal the outcome by invoking either onSuccess or onFail.
 */
package ru.pelraro.webcomponent.session.provider

interface SessionCookieProvider {
    fun provide(onSuccess: () -> Unit, onFail: () -> Unit)
}
