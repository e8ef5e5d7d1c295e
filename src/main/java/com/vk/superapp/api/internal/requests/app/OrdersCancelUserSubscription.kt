/*
 * Cancels a subscription through orders.cancelUserSubscription and maps the reply to a
 * CancelResult.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class OrdersCancelUserSubscription(
    appId: Int,
    subscriptionId: Int
) : WebApiRequest<OrdersCancelUserSubscription.CancelResult>("orders.cancelUserSubscription") {
    init {
        param("app_id", appId)
        param("subscription_id", subscriptionId)
        // pending_cancel is fixed at 1 for every call.
        param("pending_cancel", 1)
    }

    override fun parse(responseJson: JSONObject): CancelResult {
        // Any integer other than 1 maps to ERROR, and a missing response throws instead.
        return if (responseJson.getInt("response") == 1) {
            CancelResult.SUCCESS
        } else {
            CancelResult.ERROR
        }
    }

    enum class CancelResult {
        SUCCESS, ERROR
    }
}
