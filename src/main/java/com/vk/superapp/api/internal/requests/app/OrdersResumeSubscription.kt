/*
 * Resumes a subscription through orders.resumeSubscription, sharing CreateSubscriptionResult with
 * creation so callers handle the waiting and created cases alike.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class OrdersResumeSubscription(
    appId: Long,
    subscriptionId: Int,
    orderId: Int?
) : WebApiRequest<CreateSubscriptionResult>("orders.resumeSubscription") {
    init {
        // order_id is optional: a null orderId leaves it out, so only subscription_id and app_id
        // are sent.
        if (orderId != null) {
            param("order_id", orderId)
        }
        param("subscription_id", subscriptionId)
        param("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): CreateSubscriptionResult {
        return CreateSubscriptionResult.parse(responseJson.getJSONObject("response"))
    }
}
