/*
 * Delivers JSON payloads to the page by dispatching them as a VKWebAppEvent CustomEvent in the
 * WebView; nothing happens when requireWebview returns null.
 */
package com.vk.superapp.js.bridge.handlers

import android.webkit.WebView

interface JsBaseHandlers {

    fun requireWebview(): WebView?

    fun sendJavascriptEvent(json: String) {
        val wrappedJs = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', $json));"
        try {
            requireWebview()?.evaluateJavascript(wrappedJs, null)
        } catch (e: Exception) {
            // Fall back to a javascript: URL when evaluateJavascript fails
            requireWebview()?.loadUrl("javascript:${wrappedJs}")
        }
    }

    fun sendError(json: String) {
        // Posting moves the dispatch onto the WebView's UI thread, so callers may send errors from
        // any thread.
        requireWebview()?.post { sendJavascriptEvent(json) }
    }
}
