/*
 * Reads the create-subscription result stored on a subscription order and does nothing else.
 */
package com.vk.superapp.browser.ui

private object CreateSubscriptionResultGetter {
    fun get(subscriptionOrder: SubscriptionOrder) =
        subscriptionOrder.createSubscriptionResult
}
