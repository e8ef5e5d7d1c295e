/*
 * Writes a can-add-card answer into the JSON object given at construction and returns that same
 * object, changed, as the function's result.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import org.json.JSONObject

internal class JsVkPayCanAddCardCallback(
    private val json: JSONObject
) : (JsVkPayDelegate.CanAddCardInfo) -> JSONObject {

    override fun invoke(addCardInfo: JsVkPayDelegate.CanAddCardInfo): JSONObject {
        json.put("result", addCardInfo.tokenIsFree)
        // параметры client_wallet_id и client_device_id передаются только если tokenIsFree==true
        if (addCardInfo.tokenIsFree) {
            json.put("client_wallet_id", addCardInfo.walletId)
            json.put("client_device_id", addCardInfo.deviceId)
        }
        // Keys already in json stay beside these, and "result" is overwritten on each call.
        return json
    }
}
