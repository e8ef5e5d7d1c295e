/*
 * Contract for supplying the list of cookies that are permitted.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

interface PermittedCookieProvider {
    fun getPermittedCookies(): List<Cookie>
}
