/*
 * When invoked, it opens the subscription settings screen and records on the browser view that a
 * subscription box is pending, together with its info and method type. It then reports the
 * SHOW_SUBSCRIPTION_BOX request to the page as denied by the user.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

// Handles subscription requests flow
private class ShowSubscriptionBoxAction(
    private val browserView: VkBrowserView,
    private val subscriptionInfo: WebSubscriptionInfo,
    private val jsApiMethodType: JsApiMethodType
) : () -> Unit {

    override fun invoke() {
        superappUiRouter.openSubscriptionSettings(browserView.context)
        browserView.pendingSubscriptionBox = true
        browserView.pendingSubscriptionInfo = subscriptionInfo
        browserView.pendingJsApiMethodType = jsApiMethodType
        browserView.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
    }
}
