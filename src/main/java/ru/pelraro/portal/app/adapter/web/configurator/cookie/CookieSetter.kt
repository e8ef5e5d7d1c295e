/*
 * Contract for pruning stored cookies and moving them in and out for a URL.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

interface CookieSetter {
    fun clearCookies()
    fun setCookies(url: String)
    fun saveCookies(url: String)
}
