/*
 * Routes the app's universal links met during URL handling: canHandle checks the URL's host, and
 * handle routes the mapped in-app link through a freshly obtained Router.
 */
package ru.pelraro.logic.universallink

import android.net.Uri

import ru.pelraro.portal.app.adapter.routing.RoutedFrom
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.webcomponent.handler.UrlHandler

class PortalUniversalLinkHandler(
    private val universalLinkManager: UniversalLinkManager,
    private val routerProvider: () -> Router
) : UrlHandler {
    override fun handle(url: String) {
        // A null from extractLink (foreign host, no link parameter, unmapped value) routes
        // nothing.
        universalLinkManager.extractLink(Uri.parse(url))?.let { deeplink ->
            routerProvider.invoke()
                .route(
                    deeplink,
                    RoutedFrom("WebView", true)
                )
        }
    }

    override fun canHandle(url: String): Boolean {
        return universalLinkManager.isOwnLink(Uri.parse(url))
    }
}
