/*
 * Decides whether BrowserComponent opens a url in BaseWebAuthActivity or in its fallback.
 */
package ru.pelraro.portal.app.adapter.web

interface TrustedUrlsResolver {
    fun isTrusted(url: String): Boolean
}
