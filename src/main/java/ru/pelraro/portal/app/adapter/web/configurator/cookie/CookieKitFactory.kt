/*
 * Abstracts building a CookieSetter so callers need not pick an implementation.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

interface CookieKitFactory {
    fun create(): CookieSetter
}
