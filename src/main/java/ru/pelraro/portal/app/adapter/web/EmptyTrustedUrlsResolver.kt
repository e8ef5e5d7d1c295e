/*
 * Rejects every url, so BrowserComponent always uses its fallback path.
 */
package ru.pelraro.portal.app.adapter.web

class EmptyTrustedUrlsResolver : TrustedUrlsResolver {
    override fun isTrusted(url: String): Boolean = false
}
