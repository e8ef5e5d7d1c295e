/*
 * The result of creating or resuming a subscription: either still waiting on an order, or created
 * with full details.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import org.json.JSONObject

sealed class CreateSubscriptionResult(val orderId: Int) {

    class Waiting(orderId: Int) : CreateSubscriptionResult(orderId)

    class Created(val subscriptionInfo: WebSubscriptionInfo) : CreateSubscriptionResult(subscriptionInfo.orderId)

    companion object {
        /**
         * Only the status waiting gives Waiting, and every other status is parsed as a whole
         * WebSubscriptionInfo.
         */
        fun parse(json: JSONObject): CreateSubscriptionResult =
            if (json.getString("status") == "waiting") {
                Waiting(json.getInt("order_id"))
            } else {
                Created(WebSubscriptionInfo(json))
            }
    }
}
