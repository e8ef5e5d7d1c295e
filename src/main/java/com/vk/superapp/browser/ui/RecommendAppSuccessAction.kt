/*
 * Success callback for app recommendation: it sends the RECOMMEND_APP success event to the page,
 * carrying the standard success payload built by BaseWebBridge.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType

private class RecommendAppSuccessAction(
        private val browserView: VkBrowserView
) : () -> Unit {
    override fun invoke() {
        with(browserView) {
            browser.sendSuccessEvent(
                    JsApiMethodType.RECOMMEND_APP, BaseWebBridge.createSuccessData()
            )
        }
    }
}
