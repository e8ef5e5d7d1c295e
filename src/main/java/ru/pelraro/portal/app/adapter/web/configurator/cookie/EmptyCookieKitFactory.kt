/*
 * A factory that returns a new no-op EmptyCookieSetter on every create call.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

class EmptyCookieKitFactory : CookieKitFactory {

    override fun create(): CookieSetter = EmptyCookieSetter()
}
