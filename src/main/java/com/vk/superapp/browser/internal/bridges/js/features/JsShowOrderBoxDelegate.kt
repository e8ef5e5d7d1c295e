/*
 * Handles two JS bridge calls from a mini app: showing an order box and showing a subscription
 * box. Each call first passes the bridge's isAlreadyRunning and onJsApiCalled checks. It then
 * parses the JSON string argument, requires the presenter's optional app, and forwards a checked
 * request to the presenter's view. Bad or unsupported input is answered with sendEventFailed, and
 * no success event is sent from here.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors

import org.json.JSONException
import org.json.JSONObject

class JsShowOrderBoxDelegate(
    private val bridge: JsVkBrowserCoreBridge,
) {

    fun showOrderBox(data: String?) {
        val method = JsApiMethodType.SHOW_ORDER_BOX
        // Both guards return without sending any event, so a rejected or duplicate call gets no
        // reply from this method.
        if (bridge.isAlreadyRunning(method)) return
        if (!bridge.onJsApiCalled(method, data)) return

        try {
            // Null data throws here and, like malformed JSON or a missing type key, reaches the
            // Throwable handler and is reported as INVALID_PARAMS.
            val json = JSONObject(data ?: throw NullPointerException())
            val type = json.getString("type")
            // item is optional: a missing key does not throw here, unlike getString for type.
            val item = json.optString(ITEM)
            val app = bridge.presenter?.optionalApp()
            // The app check comes before the type check, so with no app even an unsupported type
            // is reported as UNKNOWN_ERROR.
            if (app == null) {
                bridge.sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR)
                return
            }

            // Only the type "item" is accepted; for example {"type":"votes"} ends in
            // INVALID_PARAMS.
            when (type) {
                ITEM -> {
                    bridge.presenter?.view?.showOrderBox(
                        app = app,
                        orderInfo = OrderInfo(
                            type = type,
                            item = item
                        )
                    )
                }
                else -> {
                    bridge.sendEventFailed(method, VkAppsErrors.Client.INVALID_PARAMS)
                }
            }

        } catch (jse: Throwable) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    fun showSubscriptionBox(data: String?) {
        val method = JsApiMethodType.SHOW_SUBSCRIPTION_BOX
        if (bridge.isAlreadyRunning(method)) return
        if (!bridge.onJsApiCalled(method, data)) return

        try {
            // Only JSONException is caught in this method. Null data throws a JSONException
            // here, so it is reported as INVALID_PARAMS like malformed JSON.
            val json = JSONObject(data ?: throw JSONException("data is null"))
            // A missing action key throws JSONException and is reported as INVALID_PARAMS.
            val action = json.getString("action")
            val item = json.optString(ITEM)
            val subscriptionId: Int? = json.optInt("subscription_id")
            val app = bridge.presenter?.optionalApp()
            if (app == null) {
                bridge.sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR)
                return
            }

            // Each action passes different data to the view: create passes the item id, while
            // resume and cancel pass subscriptionId.
            when (action) {
                ACTION_CREATE -> {
                    if (item == null) {
                        bridge.sendEventFailed(method, VkAppsErrors.Client.INVALID_PARAMS)
                        return
                    }
                    bridge.presenter?.view?.showCreateSubscriptionBox(
                        app = app,
                        itemId = item
                    )
                }
                ACTION_RESUME -> {
                    if (subscriptionId == null) {
                        bridge.sendEventFailed(method, VkAppsErrors.Client.INVALID_PARAMS)
                        return
                    }
                    bridge.presenter?.view?.showResumeSubscriptionBox(
                        app = app,
                        subscriptionId = subscriptionId
                    )
                }
                ACTION_CANCEL -> {
                    if (subscriptionId == null) {
                        bridge.sendEventFailed(method, VkAppsErrors.Client.INVALID_PARAMS)
                        return
                    }
                    bridge.presenter?.view?.showCancelSubscriptionBox(
                        app = app,
                        subscriptionId = subscriptionId
                    )
                }
                else -> {
                    bridge.sendEventFailed(method, VkAppsErrors.Client.INVALID_PARAMS)
                }
            }

        } catch (jse: JSONException) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    /**
     * orderId is a var defaulting to 0, so it can be filled in after the order info is built.
     */
    data class OrderInfo(
        val type: String,
        val item: String,
        var orderId: Int = 0
    )

    companion object {
        private const val ITEM = "item"
        private const val ACTION_RESUME = "resume"
        private const val ACTION_CANCEL = "cancel"
        private const val ACTION_CREATE = "create"
    }

}
