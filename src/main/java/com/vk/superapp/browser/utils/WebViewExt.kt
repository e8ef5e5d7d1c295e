/*
 * Helpers for a WebView: installing the JavaScript bridge and the page client, running scripts,
 * and sending payloads to the page as browser events.
 */
package com.vk.superapp.browser.utils

import android.annotation.SuppressLint
import android.webkit.WebView

import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsCommonBridge
import com.vk.superapp.browser.internal.utils.VKWebViewBaseClient

import org.json.JSONObject

@SuppressLint("JavascriptInterface")
@JvmOverloads
internal fun WebView.addBridgeAndClient(
    client: VKWebViewBaseClient = VKWebViewBaseClient(),
    bridge: JsCommonBridge = JsCommonBridge()
) {
    addJavascriptInterface(bridge, "AndroidBridge")
    webViewClient = client
    // Hands the bridge the data holder from the client's proxy delegate.
    bridge.setBodyHolder(client.proxyDelegate().dataHolder)
}

internal fun WebView.runJS(js: String) {
    try {
        evaluateJavascript(js, null)
    } catch (e: Exception) {
        // If evaluateJavascript throws, the script is run through a javascript: URL instead.
        loadUrl("javascript:$js")
    }
}

internal fun WebView.sendEvent(jsonObject: JSONObject) {
    val wrapper = JSONObject()
    wrapper.put("detail", jsonObject)
    val javascript  = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', $wrapper));"
    // The script runs from the view's message queue, not on the caller's thread, wrapped as a
    // VKWebAppEvent CustomEvent with the payload under detail.
    post {
        this.runJS(javascript)
    }
}

@SuppressLint("JavascriptInterface")
fun WebView.addJavascriptInterface(jsInterface: JavascriptInterface) {
    this.addJavascriptInterface(jsInterface.bridge, jsInterface.name)
}
