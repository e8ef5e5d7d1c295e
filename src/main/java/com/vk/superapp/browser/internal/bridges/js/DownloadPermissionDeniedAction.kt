/*
 * Acts as the permission-denied callback for downloads: whatever list it receives, it reports
 * DOWNLOAD_FILE as failed with USER_DENIED.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class DownloadPermissionDeniedAction(private val bridge: JsVkBrowserCoreBridge) : (List<String>) -> Unit {

    override fun invoke(granted: List<String>) {
        bridge.sendEventFailed(JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.USER_DENIED)
    }
}
