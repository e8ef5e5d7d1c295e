/*
 * Routes device-related JS API calls (notifications, flashlight, geodata, location and key-value
 * storage) from the page to the presenter, its view or its command controller. The notification,
 * flash, geodata and location methods record a connect event in analytics first, while the storage
 * methods skip that step. Every method then asks bridge.onJsApiCalled and stops if it returns
 * false. Some work is posted through ThreadUtils.runUiThread, and the flash and storage calls run
 * on the calling thread. The storage methods tag each request with the presenter's app id before
 * handing it to the matching command.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.text.TextUtils
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONException
import org.json.JSONObject

internal open class JsDeviceDelegate(protected open val bridge: JsVkBrowserCoreBridge) {

    /**
     * Null or empty data starts from an empty object, and anything else is parsed, so malformed
     * JSON throws JSONException. Data {"key":"a"} becomes {"key":"a","app_id":<appId>}, and an
     * existing app_id entry is overwritten.
     */
    @Throws(JSONException::class)
    private fun withAppId(data: String?): JSONObject =
        (if (TextUtils.isEmpty(data)) JSONObject() else JSONObject(data)).apply {
            put("app_id", bridge.presenter?.appId)
        }

    fun delegateVKWebAppAllowNotifications(data: String?) {
        bridge.presenter
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.ALLOW_NOTIFICATIONS.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.ALLOW_NOTIFICATIONS, data)) return
        ThreadUtils.runUiThread { bridge.presenter?.view?.requestNotifications() }
    }

    fun delegateVKWebAppDenyNotifications(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.DENY_NOTIFICATIONS.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.DENY_NOTIFICATIONS, data)) return
        ThreadUtils.runUiThread { bridge.presenter?.view?.denyNotifications() }
    }

    fun delegateVKWebAppFlashGetInfo(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.FLASH_GET_INFO.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.FLASH_GET_INFO, data)) return
        try {
            // Any Throwable raised by the view here is reported as UNSUPPORTED_PLATFORM.
            bridge.presenter?.view?.getFlashlightInfo()
        } catch (e: Throwable) {
            bridge.sendEventFailed(JsApiMethodType.FLASH_GET_INFO, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        }
    }

    fun delegateVKWebAppFlashSetLevel(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.FLASH_SET_LEVEL.fullName)
        val methodType = JsApiMethodType.FLASH_SET_LEVEL
        if (!bridge.onJsApiCalled(methodType, data)) return

        try {
            val jsonObject = JSONObject(data)
            // Without "level" the view is never touched and the page gets MISSING_PARAMS.
            if (!jsonObject.has("level")) {
                bridge.sendEventFailed(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.MISSING_PARAMS)
                return
            }

            // Only the sign matters: level 0.5 turns the flashlight on, and 0 or a negative value
            // turns it off. A non-numeric level makes getDouble throw JSONException.
            val enable = jsonObject.getDouble("level") > 0

            // The lambda is the path this method uses to report NO_PERMISSIONS.
            bridge.presenter?.view?.enableFlashlight(enable, true) {
                bridge.sendEventFailed(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.NO_PERMISSIONS)
            }
        } catch (e: Throwable) {
            // Parsing errors also land here and are reported as UNSUPPORTED_PLATFORM, unlike
            // SetLocation, which reports INVALID_PARAMS.
            bridge.sendEventFailed(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        }
    }

    fun delegateVKWebAppGetGeodata(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_GEODATA.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_GEODATA, data)) return
        ThreadUtils.runUiThread { bridge.presenter?.commandsController?.getCmd(VkUiCommand.GEO)?.execute(data) }
    }

    fun delegateVKWebAppSetLocation(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.SET_LOCATION.fullName)
        val methodType = JsApiMethodType.SET_LOCATION
        if (!bridge.onJsApiCalled(methodType, data)) return

        try {
            val jsonObject = JSONObject(data)
            if (!jsonObject.has("location")) {
                bridge.sendEventFailed(methodType, VkAppsErrors.Client.MISSING_PARAMS)
                return
            }

            val location = jsonObject.optString("location")
            ThreadUtils.runUiThread {
                // A blank value such as "" or "   " is passed as null. Success is sent only after
                // updateLocation has run on the UI thread.
                bridge.presenter?.updateLocation(if (location.isNullOrBlank()) null else location)
                bridge.sendEventSuccess(methodType, BaseWebBridge.createSuccessData())
            }
        } catch (e: JSONException) {
            bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    @Throws(JSONException::class)
    fun delegateVKWebAppStorageGet(data: String?) {
        // The storage methods run on the calling thread. A JSONException from withAppId is not
        // caught here and reaches the caller, as declared by @Throws.
        if (!bridge.onJsApiCalled(JsApiMethodType.STORAGE_GET, data)) return
        val newData = withAppId(data)
        bridge.presenter?.commandsController?.getCmd(VkUiCommand.STORAGE_GET)?.execute(newData.toString())
    }

    @Throws(JSONException::class)
    fun delegateVKWebAppStorageGetKeys(data: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.STORAGE_GET_KEYS, data)) return
        val newData = withAppId(data)
        bridge.presenter?.commandsController?.getCmd(VkUiCommand.STORAGE_GET_KEYS)?.execute(newData.toString())
    }

    @Throws(JSONException::class)
    fun delegateVKWebAppStorageSet(data: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.STORAGE_SET, data)) return
        val newData = withAppId(data)
        bridge.presenter?.commandsController?.getCmd(VkUiCommand.STORAGE_SET)?.execute(newData.toString())
    }
}
