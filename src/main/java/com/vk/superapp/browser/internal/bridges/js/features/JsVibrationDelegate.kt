/*
 * Turns taptic calls from the JS bridge into device vibrations and reports each outcome back
 * through the bridge. impactOccurred and notificationOccurred parse a JSON payload, read one
 * string key ("style" or "type") and map its value to a VibrationUtils pattern through the mapper
 * passed to parseAndVibrate. selectionChanged skips parsing and uses a fixed Selection pattern.
 * Each path ends in performVibration or an INVALID_PARAMS failure, and both send a success or
 * failure event for the calling method type.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.utils.VibrationUtils
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class JsVibrationDelegate(private val bridge: JsVkBrowserBridge) {

    private val vibrationUtils = VibrationUtils()

    /**
     * Returns null for any style other than the three listed values, and parseAndVibrate turns
     * that null into INVALID_PARAMS. Matching is case-sensitive, so "Light" is rejected.
     */
    private fun vibrationPatternByHapticStyle(style: String): VibrationUtils.VibrationPattern? =
        when (style) {
            "light" -> VibrationUtils.VibrationPattern.Light
            "medium" -> VibrationUtils.VibrationPattern.Medium
            "heavy" -> VibrationUtils.VibrationPattern.Heavy
            else -> null
        }

    private fun vibrationPatternByNotificationType(type: String): VibrationUtils.VibrationPattern? =
        when (type) {
            "success" -> VibrationUtils.VibrationPattern.Success
            "warning" -> VibrationUtils.VibrationPattern.Warning
            "error" -> VibrationUtils.VibrationPattern.Error
            else -> null
        }

    private fun performVibration(type: JsApiMethodType, pattern: VibrationUtils.VibrationPattern) {
        // Without a context no vibration can be attempted, so the call fails with UNKNOWN_ERROR
        // rather than UNSUPPORTED_PLATFORM.
        val ctx = bridge.context ?: run {
            bridge.sendEventFailed(type, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }
        val success = vibrationUtils.vibrate(ctx, pattern)
        // A false result from vibrate is reported as UNSUPPORTED_PLATFORM, so the page can tell an
        // unsupported device apart from bad input.
        if (success) {
            bridge.sendEventSuccess(type, BaseWebBridge.createSuccessData())
        } else {
            bridge.sendEventFailed(type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        }
    }

    private fun parseAndVibrate(
        type: JsApiMethodType,
        data: String,
        paramKey: String,
        patternMapper: (String) -> VibrationUtils.VibrationPattern?,
    ) {
        // Malformed JSON and a missing key both raise JSONException and become null here. They
        // then get the same INVALID_PARAMS error as an unknown value, so {"style":"soft"} and {}
        // fail the same way.
        val paramValue = try {
            JSONObject(data).getString(paramKey)
        } catch (e: JSONException) {
            null
        }
        val pattern = paramValue?.let(patternMapper) ?: run {
            bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
        performVibration(type, pattern)
    }

    fun impactOccurred(data: String) =
        parseAndVibrate(JsApiMethodType.TAPTIC_IMPACT_OCCURRED, data, "style", ::vibrationPatternByHapticStyle)

    fun notificationOccurred(data: String) =
        parseAndVibrate(JsApiMethodType.TAPTIC_NOTIFICATION_OCCURRED, data, "type", ::vibrationPatternByNotificationType)

    fun selectionChanged(data: String) =
        performVibration(JsApiMethodType.TAPTIC_SELECTION_CHANGED, VibrationUtils.VibrationPattern.Selection)
}
