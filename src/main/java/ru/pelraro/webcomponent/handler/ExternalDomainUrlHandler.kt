/*
 * Treats any url whose host matches none of the inner-domain patterns as external and opens it
 * through the custom tab delegate.
 */
package ru.pelraro.webcomponent.handler

import android.net.Uri
import java.util.regex.PatternSyntaxException
import ru.pelraro.webcomponent.chrometabs.CustomTabDelegate

class ExternalDomainUrlHandler(
    innerDomains: List<String>,
    private val customTabDelegate: CustomTabDelegate
) : UrlHandler {

    /**
     * Patterns that fail to compile are dropped without notice.
     */
    private val innerDomainRegexes: List<Regex> = compileDomainRegexes(innerDomains)

    override fun canHandle(url: String): Boolean {
        // A url with no host, such as "mailto:x", is never claimed.
        val urlDomain = Uri.parse(url).host ?: return false

        return innerDomainRegexes.none { it.matches(urlDomain) }
    }

    override fun handle(url: String) {
        customTabDelegate.openUrl(url)
    }

    private fun compileDomainRegexes(domains: List<String>): List<Regex> = domains.mapNotNull {
        try { Regex(it) } catch (e: PatternSyntaxException) { null }
    }
}
