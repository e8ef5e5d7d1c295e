/*
 * Turns a URL into a portal deep-link action. The URL's host is first compared against the hosts
 * of the configured calendar URLs. On a match, CalendarDeeplinkCreator rewrites the URL from its
 * query parameters, and any other URL is kept as is. Only a result whose scheme is exactly
 * "portal" becomes an OpenPortalDeepLinkAction, and every other result gives null.
 */
package ru.pelraro.logic.navigation.segue

import android.content.Context
import android.net.Uri
import ru.pelraro.calendar.navigation.CalendarDeeplinkCreator
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.pending.OpenPortalDeepLinkAction
import ru.pelraro.portal.PortalAppIdProviderImpl
import ru.pelraro.utils.Locator
import ru.pelraro.utils.getQueryParameterMap

class PortalSegue(context: Context) : ContextualSegue(context) {
    companion object

    private val config = Locator.from(context).locate(ConfigurationRepository::class.java).getConfiguration()

    /**
     * The scheme check is case-sensitive, and a URL without a scheme yields null.
     */
    private fun createPortalAction(url: String): NavigatorPendingAction? {
        val uri = Uri.parse(url)
        return when (uri.scheme) {
            "portal" -> OpenPortalDeepLinkAction(context, uri)
            else -> null
        }
    }

    /**
     * An empty URL is returned unchanged without calling action. Otherwise action gets the first
     * tab whose hosts contain the URL's host (or null) and the parsed query map.
     */
    private fun transformUrl(
        url: String,
        action: (PortalTabsEnum?, Map<String, String>) -> String
    ): String {
        if (url.isEmpty()) {
            return url
        }
        val uri = Uri.parse(url)
        val queryParams = uri.getQueryParameterMap()
        return action(
            enumValues<PortalTabsEnum>().find { it.getUrlHosts(config).contains(uri.host) },

            queryParams
        )
    }

    private fun createCalendarUrl(
        url: String,
        queryParams: Map<String, String>
    ): String {
        return CalendarDeeplinkCreator().createDeeplink(url, queryParams)
    }

    /**
     * A URL whose host equals that of a configured calendar URL is rewritten before the scheme
     * check; any other URL must already use the "portal" scheme to produce an action.
     */
    override fun resolve(url: String): NavigatorPendingAction? {
        return createPortalAction(
            transformUrl(url) { portalTab, queryParams ->
                when (portalTab) {
                    PortalTabsEnum.CALENDAR -> createCalendarUrl(url, queryParams)
                    else -> url
                }
            }
        )
    }


    enum class PortalTabsEnum(val appUniqueId: String) {

        CALENDAR(appUniqueId = PortalAppIdProviderImpl.getAppSecret()) {
            // A null configuration or a missing URL list gives an empty list, and hostless entries
            // become "", which never equals a null host.
            override fun getUrlHosts(config: Configuration?): List<String> {
                return config?.getCalendarTodo()?.getCalendarUrls()?.map { url ->
                    Uri.parse(url)?.host ?: ""
                } ?: listOf()
            }
        };

        abstract fun getUrlHosts(config: Configuration? = null): List<String>
    }
}
