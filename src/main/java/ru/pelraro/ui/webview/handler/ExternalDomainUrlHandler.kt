/*
 * Decides which web view URLs leave the app: a URL whose host matches none of the inner-domain
 * regexes is opened through the CustomTabDelegate instead. The patterns are compiled once at
 * construction and reused by every shouldOverrideUrl check.
 */
package ru.pelraro.ui.webview.handler

import android.net.Uri
import ru.pelraro.ui.webview.UrlHandler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.webcomponent.chrometabs.CustomTabDelegate
import java.util.regex.PatternSyntaxException

@LogConfig(
        logTag = "ExternalDomainUrlHandler",
        logLevel = Level.D
)
class ExternalDomainUrlHandler(innerDomains: List<String>, private val customTabDelegate: CustomTabDelegate) : UrlHandler {

    private val innerDomainRegexes: List<Regex> = compileDomainPatterns(innerDomains)

    // A URL is handled here when its host matches none of the inner domain patterns
    override fun shouldOverrideUrl(url: String): Boolean {
        // A URL with no host is never overridden.
        val domain = Uri.parse(url).host ?: return false

        logger.d("Check domain $domain")

        // Regex.matches needs the whole host to match, so the pattern a\.b accepts host a.b but
        // not x.a.b. With no valid patterns, every URL that has a host counts as external.
        return innerDomainRegexes.none { it.matches(domain) }
    }

    override fun handleUrl(url: String) {
        logger.d("Open via custom tab url $url")
        customTabDelegate.openUrl(url)
    }

    // Invalid patterns are logged and skipped
    private fun compileDomainPatterns(innerDomains: List<String>): List<Regex> {
        return innerDomains.mapNotNull { domain ->
            try {
                Regex(domain)
            } catch (e: PatternSyntaxException) {
                logger.e("Incorrect inner domain pattern", e)
                null
            }
        }
    }

    companion object {
        private val logger = Log.getLog(ExternalDomainUrlHandler::class.java)
    }
}
