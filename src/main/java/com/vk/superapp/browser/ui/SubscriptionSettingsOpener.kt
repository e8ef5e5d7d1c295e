/*
 * Opens subscription settings through the UI router using the browser view's context, then marks
 * on the view that settings were opened and stores the pending subscription info and method type
 * for later use. It also reports a user-denied failure for the subscription box to the page, so
 * the page's request ends as denied.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class SubscriptionSettingsOpener(
    private val browserView: VkBrowserView,
    private val info: WebSubscriptionInfo,
    private val type: JsApiMethodType
) : () -> Unit {
    override fun invoke() {
        superappUiRouter.openSubscriptionSettings(browserView.context)
        browserView.subscriptionSettingsOpened = true
        browserView.pendingSubscriptionInfo = info
        browserView.pendingSubscriptionType = type
        browserView.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
    }
}
