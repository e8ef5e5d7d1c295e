/*
 * Adapts WebApiRequest to any response type by handing the response JSON to the supplied
 * JsonParser.
 */
package com.vk.superapp.api.internal.extensions

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class BaseWebApiRequest(
    override val apiVersion: String,
    private val parser: JsonParser<Any?>,
    methodName: String,
) : WebApiRequest<Any?>(methodName) {

    override fun parse(responseJson: JSONObject): Any? {
        return parser.parse(responseJson)
    }
}
