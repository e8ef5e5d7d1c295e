/*
 * Hands an Instagram image share request to superappImage, using the activity of the presenter's
 * view. Results arrive through a ShareImageViaInstagramCallback bound to the same bridge.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.bridges.superappImage
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class ShareImageViaInstagramAction(
    private val bridge: JsVkBrowserCoreBridge,
    private val imageUrl: String,
    private val text: String,
    private val link: String
): () -> Unit {
    override fun invoke() {
        val activity = bridge.presenter?.view?.activity()
        if (activity != null) {
            superappImage.shareImageViaInstagram(
                activity = activity,
                imageUrl = imageUrl,
                text = text,
                link = link,
                callback = ShareImageViaInstagramCallback(bridge)
            )
        } else {
            // Without a presenter, view or activity, nothing is shared and SHARE fails at once
            // with UNKNOWN_ERROR.
            bridge.sendEventFailed(JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }
}
