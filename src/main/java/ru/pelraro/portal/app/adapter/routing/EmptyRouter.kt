/*
 * A Router that does nothing: subscriptions and routing are ignored, routeExactPath always reports
 * false and resolve always returns null.
 */
package ru.pelraro.portal.app.adapter.routing

import android.net.Uri

class EmptyRouter: Router {
    override fun subscribe(appId: String, observer: RoutingObserver) {}
    override fun unsubscribe(appId: String, observer: RoutingObserver) {}
    override fun route(uriLink: Uri, routedFrom: RoutedFrom) {}
    override fun routeExactPath(appId: String, uriLink: Uri, routedFrom: RoutedFrom): Boolean = false
    override fun resolve(uriLink: Uri, routedFrom: RoutedFrom): PendingAction? = null
}
