package com.vk.superapp.api.internal

import org.json.JSONObject

/**
 * A web API request whose answer is a flag: the method answers "response": 1 when it did what was
 * asked. Subclasses name the method and add their params.
 */
open class WebBoolApiRequest(method: String) : WebApiRequest<Boolean>(method) {

    override fun parse(responseJson: JSONObject): Boolean = responseJson.getInt("response") == 1
}
