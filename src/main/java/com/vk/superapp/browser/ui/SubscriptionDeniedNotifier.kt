/*
 * Sends the page a user-denied failure for the subscription box request and then completes the
 * subject, ending the stream for everyone waiting on it.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.subjects.BehaviorSubject

private class SubscriptionDeniedNotifier(
    private val browserView: VkBrowserView,
    private val subject: BehaviorSubject<Unit>
) : () -> Unit {
    override fun invoke() {
        browserView.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
        subject.onComplete()
    }
}
