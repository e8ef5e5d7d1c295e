package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

/**
 * Opens the QR (or code) reader for the app. This app has no reader screen to open from a mini
 * app, so the page is told the platform can't do it.
 */
internal class VkUiOpenQRCommand(
    private val fragment: Fragment,
    private val isQr: Boolean,
    val appId: Long
) : VkUiBaseCommand() {

    val qrRequestCode: Int get() = if (isQr) 22 else 23

    private val method: JsApiMethodType
        get() = if (isQr) JsApiMethodType.OPEN_QR else JsApiMethodType.OPEN_CODE_READER

    override fun execute(data: String?) {
        bridge?.sendEventFailed(method, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }

    fun sendPermissionDenied() {
        bridge?.sendEventFailed(method, VkAppsErrors.Client.USER_DENIED)
    }
}
