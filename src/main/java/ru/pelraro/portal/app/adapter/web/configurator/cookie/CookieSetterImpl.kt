/*
 * Moves cookies between the Android WebView CookieManager and a CookieStorage, limited to
 * permitted name and domain rules. saveCookies reads the cookies for a URL and stores those whose
 * names match rules whose domain is a suffix of the URL's authority. setCookies writes stored
 * values for matching rules back into CookieManager. clearCookies prunes storage to the rules, and
 * with no rules saving and setting do nothing while clearing wipes the storage.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

import android.net.Uri
import android.webkit.CookieManager
import ru.pelraro.portal.app.adapter.logger.Logger

class CookieSetterImpl(
    private val cookieStorage: CookieStorage,
    private val permittedCookies: List<Cookie>,
    logger: Logger
) : CookieSetter {
    private val log = logger.createLogger("CookieSetterImpl")

    /**
     * Unknown names are removed first, then entries whose domain fits no rule of their name.
     */
    override fun clearCookies() {
        if (permittedCookies.isEmpty()) {
            cookieStorage.deleteAll()
        } else {
            deleteUnpermittedCookieNames()
            deleteObsoleteCookies()
        }
    }

    override fun setCookies(url: String) {
        val authority = Uri.parse(url).authority
        if (authority.isNullOrEmpty()) {
            log.debug("Set cookie - authority is null or empty")
            return
        }
        setCookiesForDomain(authority)
    }

    override fun saveCookies(url: String) {
        val authority = Uri.parse(url).authority
        val cookies = CookieManager.getInstance().getCookie(url)
        if (cookies.isNullOrEmpty() || authority.isNullOrEmpty()) {
            log.debug("Save cookies - authority is null or empty or there is no cookies for the url")
            return
        }
        // CookieManager returns 'n1=v1; n2=v2', so splitting on ';' and trimming yields bare
        // 'name=value' entries.
        saveCookiesFromHeaders(authority, cookies.split(";").map { it.trim() })
    }

    // cookieValue=<value>;cookie2Value=<value2>;...
    private fun findCookieValue(cookies: List<String>, name: String): String? =
        cookies.find { it.startsWith("$name=", true) }

    // Первая сохраненная кука, подходящая под правила в порядке их следования
    private fun findSavedCookie(
        savedCookies: List<CookieStorage.Cookie>,
        permittedCookies: List<Cookie>
    ): CookieStorage.Cookie? {
        // Rules form the outer loop: with rules for 'x.com' then '.x.com', both saved, the 'x.com'
        // entry is returned.
        for (cookie in permittedCookies) {
            savedCookies.forEach { savedCookie ->
                if (cookie.name.equals(savedCookie.name, ignoreCase = true) && cookie.domain == savedCookie.domain) {
                    return savedCookie
                }
            }
        }
        return null
    }

    /**
     * Keeps rules whose domain is a suffix of '.'+domain, groups them by name and picks at most
     * one saved entry per name. For example, 'a.x.com' fits rules 'x.com' and '.x.com' but not
     * 'y.com'.
     */
    private fun getSavedCookies(permitted: List<Cookie>, domain: String): List<CookieStorage.Cookie> =
        permitted.filter { ".$domain".endsWith(it.domain) }
            .groupBy { it.name }
            .mapNotNull { findSavedCookie(cookieStorage.get(it.key), it.value) }

    private fun containsMatchingCookie(
        saved: CookieStorage.Cookie,
        cookiesFromConfig: List<CookieStorage.Cookie>
    ): Boolean =
        cookiesFromConfig.any { it.matches(saved) }

    // Удаляются сохраненные куки с разрешенным именем, но с неразрешенным доменом
    private fun deleteObsoleteCookies() {
        // Rules are turned into storage cookies so that matches() can compare them by domain and
        // name; saved names are lower case, so the rule names are lower-cased too.
        permittedCookies.map { CookieStorage.Cookie(it.domain, name = it.name.lowercase()) }
            .groupBy { it.name }
            .forEach { cookiesFromConfig ->
                cookieStorage.get(cookiesFromConfig.key)
                    .filterNot { containsMatchingCookie(it, cookiesFromConfig.value) }
                    .let { cookieStorage.delete(it) }
            }
    }

    // Удаляются куки, имен которых нет среди разрешенных
    private fun deleteUnpermittedCookieNames() {
        // Stored names are lower case, since CookieStorage.Cookie lower-cases names parsed from
        // the pair, so rule names are lower-cased before subtracting.
        val cookieNamesFromConfig = permittedCookies.map { it.name.lowercase() }.toSet()
        (cookieStorage.getCookieNames() - cookieNamesFromConfig).forEach { cookieStorage.deleteCookie(it) }
    }

    private fun saveCookiesFromHeaders(domain: String, cookies: List<String>) {
        if (permittedCookies.isEmpty()) {
            log.info("Save cookies - no permitted cookies are set")
            return
        }

        // Each fitting rule stores the raw pair under the rule's domain, not the URL's, so a later
        // setCookies for any matching host finds it.
        permittedCookies.filter { ".$domain".endsWith(it.domain) }
            .mapNotNull { permitted ->
                findCookieValue(cookies, permitted.name)?.let {
                    CookieStorage.Cookie(
                        permitted.domain,
                        it
                    )
                }
            }
            .forEach { cookieStorage.saveCookie(it) }
        log.info("Permitted cookies are saved for url successfully")
    }

    private fun setCookiesForDomain(domain: String) {
        if (permittedCookies.isEmpty()) {
            log.info("Set cookies - no permitted cookies are set")
            return
        }

        val cookieManager = CookieManager.getInstance()
        getSavedCookies(permittedCookies, domain)
            .forEach { kpCookie ->
                cookieManager.setCookie("https://${kpCookie.domain}", kpCookie.value)
            }
        log.info("\u0421ookies are set")
    }
}
