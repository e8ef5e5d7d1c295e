/*
 * Starts a subscription purchase for an item through orders.createSubscription and parses the
 * outcome as a CreateSubscriptionResult.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class OrdersCreateSubscription(
    appId: Long,
    itemId: String,
    orderId: Int?
) : WebApiRequest<CreateSubscriptionResult>("orders.createSubscription") {
    init {
        // A null orderId leaves order_id out entirely, so only item_id and app_id are sent.
        if (orderId != null) {
            param("order_id", orderId)
        }
        param("item_id", itemId)
        param("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): CreateSubscriptionResult {
        return CreateSubscriptionResult.parse(responseJson.getJSONObject("response"))
    }
}
