/*
 * Passes the parsed URL to UniversalLinkManager and, when a link is extracted, wraps it in a
 * portal deep-link action; otherwise returns null.
 */
package ru.pelraro.logic.navigation.segue

import android.content.Context
import android.net.Uri
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.pending.OpenPortalDeepLinkAction
import ru.pelraro.logic.universallink.UniversalLinkManager

class UniversalLinkSegue(
    context: Context,
    private val universalLinkManager: UniversalLinkManager
) : ContextualSegue(context) {

    override fun resolve(url: String): NavigatorPendingAction? {
        val uri = Uri.parse(url)
        return universalLinkManager.extractLink(uri)?.let { OpenPortalDeepLinkAction(context, it) }
    }
}
