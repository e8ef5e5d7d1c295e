/*
 * Fetches one subscription of an app through orders.getUserSubscription and parses the response
 * object into a GameSubscription.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

@Suppress("unused")
class OrdersGetUserSubscription(appId: Long, subscriptionId: Int) :
    WebApiRequest<GameSubscription>(
        "orders.getUserSubscription"
    ) {

    init {
        param("subscription_id", subscriptionId)
        param("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): GameSubscription {
        // A response that is absent or is not an object throws here.
        return GameSubscription.parse(responseJson.getJSONObject("response"))
    }
}
