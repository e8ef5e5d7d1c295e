/*
 * Intercepts routing actions whose URI path is /open_web_url and opens the url query parameter for
 * the client named by the URI authority. Every other action goes to the wrapped observer, or is
 * dropped when that observer is null.
 */
package ru.pelraro.portal.app.adapter

import android.net.Uri
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.ActionIntent
import ru.pelraro.portal.app.adapter.routing.RoutingObserver
import ru.pelraro.portal.app.adapter.routing.WebRoutingNavigator

class WebRoutingObserverWrapper(private val observer: RoutingObserver? = null): RoutingObserver {

    override fun onAction(action: ActionIntent) {
        val uri = action.getUri()
        // Only an exact path match is intercepted; a path such as /open_web_url/x falls through to
        // the wrapped observer.
        when (uri.path) {
            "/open_web_url" -> openWebUrl(uri)
            else -> observer?.onAction(action)
        }
    }

    companion object {
        /**
         * Lives in the companion so callers can open a web URL without creating a wrapper.
         */
        fun openWebUrl(uri: Uri) {
            val urlParam = uri.getQueryParameter("url")
            val clientId = uri.authority
            // Both values must be non-blank; otherwise nothing opens and no analytics event is
            // sent.
            if (!urlParam.isNullOrBlank() && !clientId.isNullOrBlank()) {
                WebRoutingNavigator.openUrl(urlParam, clientId)
                // The query is cleared before logging, so a url ending in ?a=1&b=2 is reported
                // without those parameters.
                val loggingUrl = Uri.parse(urlParam).buildUpon().clearQuery().build().toString()
                Portal.getAnalytics(clientId).send(
                    "PortalPushWebViewOpened_Event",
                    mutableMapOf("app_id" to clientId, "url" to loggingUrl)
                )
            }
        }
    }
}
