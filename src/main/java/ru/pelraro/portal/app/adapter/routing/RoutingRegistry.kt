/*
 * A registry for one authority that routes uris, returning a RoutingResult, and passes submitted
 * actions to its observers.
 */
package ru.pelraro.portal.app.adapter.routing

import android.net.Uri

interface RoutingRegistry {

    val authority: String

    fun route(uri: Uri, from: RoutedFrom): RoutingResult
    fun removeObserver(observer: RoutingObserver)
    fun addObserver(observer: RoutingObserver)
    fun submitAction(pendingAction: ActionIntent)
}
