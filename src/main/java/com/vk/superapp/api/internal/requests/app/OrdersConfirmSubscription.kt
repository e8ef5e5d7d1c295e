/*
 * Confirms a subscription order with its confirm hash through orders.confirmSubscription, and
 * reports SUCCESS or FAILURE.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

@Suppress("unused")
class OrdersConfirmSubscription(
    appId: Long,
    orderId: Int,
    confirmHash: String
) : WebApiRequest<SubscriptionConfirmResult>("orders.confirmSubscription") {
    init {
        param("order_id", orderId)
        param("confirm_hash", confirmHash)
        param("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): SubscriptionConfirmResult {
        // optInt gives 0 when response is missing or not numeric, so those cases become FAILURE
        // rather than an exception.
        return if (responseJson.optInt("response") == 1) SubscriptionConfirmResult.SUCCESS else SubscriptionConfirmResult.FAILURE
    }
}
