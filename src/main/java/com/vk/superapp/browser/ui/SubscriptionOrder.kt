/*
 * Wraps a subscription creation result as an Order that is ready only for the Created case.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult

internal class SubscriptionOrder(val createSubscriptionResult: CreateSubscriptionResult) : Order {
    override val orderId: Int = createSubscriptionResult.orderId
    override val isReady: Boolean = createSubscriptionResult is CreateSubscriptionResult.Created
}
