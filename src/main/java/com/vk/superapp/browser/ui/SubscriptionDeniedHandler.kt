/*
 * Tells the web page that the user denied the subscription box, then completes the subject so its
 * subscribers get their completion signal and no later values.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.subjects.BehaviorSubject

private class SubscriptionDeniedHandler(
    private val webView: VkBrowserView,
    private val subject: BehaviorSubject<Unit>
) : () -> Unit {
    override fun invoke() {
        webView.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
        subject.onComplete()
    }
}
