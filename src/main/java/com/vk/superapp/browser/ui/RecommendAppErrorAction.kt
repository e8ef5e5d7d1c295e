/*
 * Error callback for app recommendation: it sends a RECOMMEND_APP failure to the page, tagged as a
 * lost connection when the API error code is -1 and untagged for any other throwable.
 */
package com.vk.superapp.browser.ui

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class RecommendAppErrorAction(
        private val browserView: VkBrowserView
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        with(browserView) {
            if (error is VKApiExecutionException && error.code == -1) {
                browser.sendFailureEvent(JsApiMethodType.RECOMMEND_APP, VkAppsErrors.Client.CONNECTION_LOST)
            } else {
                browser.sendFailureEvent(JsApiMethodType.RECOMMEND_APP)
            }
        }
    }
}
