/*
 * Claims a URL only when the universal link manager treats its parsed Uri as an own link. Handling
 * a claimed URL just passes the raw string to the receiver.
 */
package ru.pelraro.ui.webview

import android.net.Uri
import ru.pelraro.logic.universallink.UniversalLinkManager

class UniversalLinkHandler(
        private val universalLinkManager: UniversalLinkManager,
        private val resultReceiver: ResultReceiver
) : UrlHandler {

    interface ResultReceiver {
        fun onUrlResult(url: String)
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        return universalLinkManager.isOwnLink(Uri.parse(url))
    }

    override fun handleUrl(url: String) {
        resultReceiver.onUrlResult(url)
    }

}
