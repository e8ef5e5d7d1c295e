/*
 * Answers the page's VKWebAppScroll call, exposed to JavaScript through @JavascriptInterface, with
 * a failure event reporting an unsupported platform, delivered through sendError.
 */
package com.vk.superapp.js.bridge.handlers

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.vk.superapp.js.bridge.Responses

internal interface JsUnsupportedEventsHandlers : JsBaseHandlers {

    @JavascriptInterface
    fun VKWebAppScroll(data: String?) {
        val error = Responses.ClientError(
            errorData = Responses.ClientError.ErrorData.ReasonUnsupportedPlatformValue(
                reasonUnsupportedPlatform = Responses.ReasonUnsupportedPlatform()
            )
        )
        val dataJson: JsonElement = Gson().toJsonTree(error)
        // Produces a JSON object of the form {"data": <client error>, "type":
        // "VKWebAppScrollFailed"}; the incoming data argument is not read.
        val result = JsonObject().apply {
            add("data", dataJson)
            addProperty("type", "VKWebAppScrollFailed")
        }.toString()
        sendError(result)
    }
}
