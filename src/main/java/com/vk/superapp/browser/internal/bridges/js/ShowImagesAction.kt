/*
 * Opens the image viewer at a given index over a list of web images. It reports the SHOW_IMAGES
 * outcome back through the core bridge: success when the router opens the viewer, and
 * INVALID_PARAMS or UNKNOWN_ERROR otherwise.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class ShowImagesAction(
    private val index: Int,
    private val images: List<WebImage>,
    private val bridge: JsVkBrowserCoreBridge
) : () -> Unit {
    override fun invoke() {
        // Out-of-range indexes are rejected before routing. For example, with 3 images only
        // indexes 0 to 2 pass, and an empty list rejects every index.
        if (index < 0 || index >= images.size) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.INVALID_PARAMS)
        } else if (superappUiRouter.openImageViewer(index, images)) {
            bridge.sendEventSuccess(JsApiMethodType.SHOW_IMAGES, BaseWebBridge.createSuccessData())
        } else {
            // Reached when the router returns false for a valid index.
            bridge.sendEventFailed(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }
}
