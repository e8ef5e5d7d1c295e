/*
 * Runs one file download requested through the JS bridge and reports the outcome back. A valid URL
 * is fetched with SuperAppDownloadUtils.downloadFile. Any other string is saved as base64 content
 * and then mapped to a single (true, 100) pair, so both paths emit the same Pair<Boolean, Int>
 * shape. The subscription is tied to the presenter view's lifecycle. Each emitted pair or error
 * becomes a DOWNLOAD_FILE success or failure event.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.content.Context
import android.webkit.URLUtil
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.browser.utils.SuperAppDownloadUtils
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.core.Observable

internal class DownloadFileAction(
    private val bridge: JsVkBrowserCoreBridge,
    private val context: Context,
    private val url: String,
    private val fileName: String,
    private val requestId: String,
) : () -> Unit {

    /**
     * Lets the action be passed as a plain () -> Unit callback; calling it starts the download.
     */
    override fun invoke() {
        download()
    }

    fun download() {
        // Anything that is not a valid URL is saved as base64 content
        val downloadRx = when {
            URLUtil.isValidUrl(url) -> SuperAppDownloadUtils.downloadFile(context, url, fileName)
            else -> SuperAppDownloadUtils.saveBase64(context, url, fileName).andThen(Observable.just(true to 100))
        }
        downloadRx.subscribe(
            { onDownloadResult(bridge, requestId, it) },
            { onDownloadError(bridge, it) }
        ).disposeOnDestroyOf(bridge.presenter?.view)
    }

    private fun onDownloadResult(bridge: JsVkBrowserCoreBridge, requestId: String, result: Pair<Boolean, Int>) {
        // A true first element sends success with the request id. False sends UNKNOWN_ERROR with
        // the second element as text, so a pair (false, 42) yields the message "42".
        if (result.first) {
            bridge.sendEventSuccess(JsApiMethodType.DOWNLOAD_FILE, BaseWebBridge.createSuccessData(), requestId)
        } else {
            bridge.sendEventFailed(JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.UNKNOWN_ERROR, result.second.toString())
        }
    }

    /**
     * Errors from either stream are forwarded as the throwable itself, without the request id.
     */
    private fun onDownloadError(bridge: JsVkBrowserCoreBridge, e: Throwable) {
        bridge.sendEventFailed(JsApiMethodType.DOWNLOAD_FILE, e)
    }
}
