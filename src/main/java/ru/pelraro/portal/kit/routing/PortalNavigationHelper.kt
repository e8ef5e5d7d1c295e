/*
 * Sends portal URIs to the router from Java-callable static helpers, ignoring what resolve
 * returns.
 */
package ru.pelraro.portal.kit.routing

import android.net.Uri
import kotlin.jvm.JvmStatic
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.RoutedFrom

object PortalNavigationHelper {

    @JvmStatic
    fun scrollToFeedCard(cardPosition: Int, isSmoothScroll: Boolean) {

        val uriAction = Uri.parse("portal://Pulse")
            .buildUpon()
            .appendQueryParameter("action", "scroll")
            .appendQueryParameter("destination", "feed_card_with_position")
            .appendQueryParameter("target_position", cardPosition.toString())
            .appendQueryParameter("is_smooth_scroll", isSmoothScroll.toString())
            .build()

        // Passes false as the external flag, unlike navigateTo, which forwards its caller's value.
        Portal.getRouter().resolve(uriAction, RoutedFrom("PortalNavigationHelper", false))
    }

    /** Opens the portal app [appId] through the router. */
    @JvmStatic
    fun navigateTo(appId: String, isExternal: Boolean) {
        Portal.getRouter().resolve(Uri.parse("portal://$appId"), RoutedFrom("PortalNavigationHelper", isExternal))
    }

}
