/*
 * Provider with nothing to prepare: it reports success immediately and synchronously.
 */
package ru.pelraro.webcomponent.session.provider

open class WithoutSessionCookieProvider: SessionCookieProvider {
    override fun provide(onSuccess: () -> Unit, onFail: () -> Unit) {
        onSuccess()
    }

}
