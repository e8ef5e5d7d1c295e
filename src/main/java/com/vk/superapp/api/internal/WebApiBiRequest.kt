package com.vk.superapp.api.internal

import org.json.JSONObject

/** A platform method answered with 1 (done) or 0: true when the server answered 1. */
abstract class WebApiBiRequest(method: String) : WebApiRequest<Boolean>(method) {
    override fun parse(responseJson: JSONObject): Boolean = responseJson.optInt("response") == 1
}
