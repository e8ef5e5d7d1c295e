/*
 * A routing entry point keyed by app id. route and routeExactPath default the source to a
 * non-external "app" origin when none is given.
 */
package ru.pelraro.portal.app.adapter.routing

import android.net.Uri

interface Router {

    fun subscribe(appId: String, observer: RoutingObserver)
    fun unsubscribe(appId: String, observer: RoutingObserver)
    fun route(uriLink: Uri, routedFrom: RoutedFrom = RoutedFrom("app", false))
    fun routeExactPath(appId: String, uriLink: Uri, routedFrom: RoutedFrom = RoutedFrom("app", false)): Boolean
    fun resolve(uriLink: Uri, routedFrom: RoutedFrom): PendingAction?
}
