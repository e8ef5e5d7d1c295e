/*
 * Decides whether a URL is trusted by asking a TrustedUrlsMatcher built from the context. Any
 * non-null match counts as trusted.
 */
package ru.pelraro.portal.kit.auth

import android.content.Context
import ru.pelraro.portal.app.adapter.web.TrustedUrlsResolver
import ru.pelraro.util.TrustedUrlsMatcher

// Адаптер на проверку доменов
class TrustedUrlsResolverImpl(context: Context) : TrustedUrlsResolver {

    private val matcher = TrustedUrlsMatcher(context)

    override fun isTrusted(url: String): Boolean {
        return matcher.matchTrustedUrl(url) != null
    }
}
