/*
 * Shows the biometric prompt with a localized title and subtitle and routes its outcome to three
 * SECURE_TOKEN_GET actions. Success sends the stored token, an error reports an unsupported
 * platform, and a failure reports user denial.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.vk.superapp.browser.R
import com.vk.superapp.vkpay.VkTouchIdHelper

/**
 * Считывает TouchId, по результату возвращает колбэк.
 */
internal class TouchIdAuthLauncher(
    private val activity: Activity,
    private val delegate: JsVkPayDelegate
) : () -> Unit {
    override fun invoke() {
        val builder = VkTouchIdHelper.Builder()
        builder
            .setTitle(activity.getString(R.string.vk_vkpay_touch_id_dialog_title))
            .setSubtitle(activity.getString(R.string.vk_vkpay_touch_id_dialog_subtitle))
            .setSuccessCallback(SecureTokenGetSuccessAction(delegate))
            .setErrorCallback(SecureTokenGetUnsupportedAction(delegate))
            .setFailCallback(SecureTokenGetDeniedAction(delegate))
            .authenticate(activity as FragmentActivity)
    }
}
