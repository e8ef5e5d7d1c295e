/*
 * A CookieSetter whose clear, set and save calls all return at once without doing anything.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

class EmptyCookieSetter : CookieSetter {

    override fun clearCookies() = Unit

    override fun setCookies(url: String) = Unit

    override fun saveCookies(url: String) = Unit
}
