package com.vk.superapp.browser.internal.bridges.js

import android.webkit.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONObject

/**
 * The methods a mini app's page calls on "AndroidBridge". Each call is answered with its success or
 * failed event; commands run on the UI thread.
 */
open class JsVkBrowserBridge(presenter: VkUiView.Presenter?) : JsVkBrowserCoreBridge(presenter) {

    /** True while the page is sent to another address on its own request: the app's presenter keeps the flag. */
    var isRedirect: Boolean
        get() = presenter?.isRedirect == true
        set(value) { presenter?.isRedirect = value }

    /** Runs [cmd] with [data] once the call is accepted; an app without the command gets "unsupported". */
    protected fun runCommand(method: JsApiMethodType, cmd: VkUiCommand, data: String?) {
        if (!onJsApiCalled(method, data)) return
        ThreadUtils.runUiThread {
            val command = presenter?.commandsController?.getCmd(cmd)
            if (command == null) sendEventFailed(method, VkAppsErrors.Client.UNSUPPORTED_PLATFORM) else command.execute(data)
        }
    }

    @JavascriptInterface
    fun VKWebAppInit(data: String?) {
        if (!onJsApiCalled(JsApiMethodType.APP_INIT, data)) return
        ThreadUtils.runUiThread { presenter?.onAppInitialised() }
        sendEventSuccess(JsApiMethodType.APP_INIT, JSONObject().put("result", true), getRequestId(data))
    }

    @JavascriptInterface
    fun VKWebAppClose(data: String?) {
        if (!onJsApiCalled(JsApiMethodType.CLOSE_APP, data)) return
        sendEventSuccess(JsApiMethodType.CLOSE_APP, JSONObject().put("result", true), getRequestId(data))
        ThreadUtils.runUiThread { presenter?.view?.finishApp() }
    }

    @JavascriptInterface
    fun VKWebAppGetGeodata(data: String?) = runCommand(JsApiMethodType.GET_GEODATA, VkUiCommand.GEO, data)

    @JavascriptInterface
    fun VKWebAppGetPhoneNumber(data: String?) {
        if (!onJsApiCalled(JsApiMethodType.GET_PHONE_NUMBER, data)) return
        ThreadUtils.runUiThread {
            presenter?.commandsController?.getCmd(VkUiCommand.PHONE)?.execute(presenter?.appId?.toString())
        }
    }

    @JavascriptInterface
    fun VKWebAppGetEmail(data: String?) {
        if (!onJsApiCalled(JsApiMethodType.GET_EMAIL, data)) return
        ThreadUtils.runUiThread {
            presenter?.commandsController?.getCmd(VkUiCommand.EMAIL)?.execute(presenter?.appId?.toString())
        }
    }

    @JavascriptInterface
    fun VKWebAppCopyText(data: String?) = runCommand(JsApiMethodType.COPY_TEXT, VkUiCommand.COPY_TEXT, data)

    @JavascriptInterface
    fun VKWebAppStorageGet(data: String?) = runCommand(JsApiMethodType.STORAGE_GET, VkUiCommand.STORAGE_GET, withAppId(data))

    @JavascriptInterface
    fun VKWebAppStorageGetKeys(data: String?) = runCommand(JsApiMethodType.STORAGE_GET_KEYS, VkUiCommand.STORAGE_GET_KEYS, withAppId(data))

    @JavascriptInterface
    fun VKWebAppStorageSet(data: String?) = runCommand(JsApiMethodType.STORAGE_SET, VkUiCommand.STORAGE_SET, withAppId(data))

    @JavascriptInterface
    fun VKWebAppJoinGroup(data: String?) = runCommand(JsApiMethodType.JOIN_GROUP, VkUiCommand.JOIN_GROUP, data)

    @JavascriptInterface
    fun VKWebAppLeaveGroup(data: String?) = runCommand(JsApiMethodType.LEAVE_GROUP, VkUiCommand.LEAVE_GROUP, data)

    @JavascriptInterface
    fun VKWebAppOpenContacts(data: String?) = runCommand(JsApiMethodType.OPEN_CONTACTS, VkUiCommand.OPEN_CONTACTS, data)

    @JavascriptInterface
    fun VKWebAppSetViewSettings(data: String?) {
        if (!onJsApiCalled(JsApiMethodType.SET_VIEW_SETTINGS, data)) return
        sendEventSuccess(JsApiMethodType.SET_VIEW_SETTINGS, JSONObject().put("result", true), getRequestId(data))
    }

    @JavascriptInterface
    fun VKWebAppShare(data: String?) {
        if (!onJsApiCalled(JsApiMethodType.SHARE, data)) return
        val link = runCatching { JSONObject(data ?: "").optString("link") }.getOrNull()
        ThreadUtils.runUiThread { presenter?.view?.share(link.takeUnless { it.isNullOrEmpty() } ?: presenter?.link.orEmpty()) }
    }

    /** The storage commands read the app's id from the payload. */
    private fun withAppId(data: String?): String =
        runCatching { JSONObject(data ?: "{}") }.getOrDefault(JSONObject()).put("app_id", presenter?.appId ?: 0L).toString()
}
