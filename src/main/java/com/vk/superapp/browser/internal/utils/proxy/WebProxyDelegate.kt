/*
 * Declares a delegate contract that exposes a JsProxyDataHolder, a lock and unlock pair, a
 * WebProxyInfo lookup for a WebResourceRequest, and interception of a WebProxyRequest into a
 * WebResourceResponse.
 */
package com.vk.superapp.browser.internal.utils.proxy

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.vk.superapp.bridges.dto.WebProxyInfo
import com.vk.superapp.bridges.dto.WebProxyRequest
import com.vk.superapp.bridges.js.proxy.JsProxyDataHolder

internal interface WebProxyDelegate {

    val dataHolder: JsProxyDataHolder

    fun lock()

    fun unlock()

    fun checkProxyInfo(request: WebResourceRequest?): WebProxyInfo?

    fun interceptRequest(view: WebView, request: WebProxyRequest): WebResourceResponse?
}
