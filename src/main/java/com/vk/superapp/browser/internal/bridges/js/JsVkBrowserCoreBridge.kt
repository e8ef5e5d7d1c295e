package com.vk.superapp.browser.internal.bridges.js

import android.content.Context
import android.webkit.WebView
import com.google.gson.Gson
import com.vk.superapp.browser.internal.bridges.BackgroundWork
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import com.vk.superapp.js.bridge.handlers.JsBaseHandlers
import org.json.JSONException
import org.json.JSONObject

/**
 * Answers a page's bridge calls: success and failure events go back to the page as 'VKWebAppEvent'
 * custom events on the UI thread. A method counts as running from onJsApiCalled until its answer.
 */
open class JsVkBrowserCoreBridge(presenter: VkUiView.Presenter?) : JsBaseHandlers {

    open var presenter: VkUiView.Presenter? = presenter

    /** The web view the page lives in; set by the browser once it is made. */
    var webView: WebView? = null

    /** True while the mini app is in the background (its screen paused). */
    var isInBackground: Boolean = false

    private val runningMethods = HashSet<JsApiMethodType>()
    private val gson = Gson()

    val context: Context? get() = webView?.context

    override fun requireWebview(): WebView? = webView

    fun isAlreadyRunning(method: JsApiMethodType): Boolean = synchronized(runningMethods) { method in runningMethods }

    /** Registers the call; refuses it (false) when no app is bound to the bridge. */
    open fun onJsApiCalled(method: JsApiMethodType, data: String?): Boolean {
        if (presenter == null) return false
        synchronized(runningMethods) { runningMethods.add(method) }
        return true
    }

    fun getRequestId(data: String?): String? = try {
        data?.let { JSONObject(it).optString("request_id").takeIf { id -> id.isNotEmpty() } }
    } catch (e: JSONException) {
        null
    }

    /**
     * True when the method may run now; in the background a forbidden method is answered with the
     * "can't be used in background" error and false is returned.
     */
    fun checkForBackgroundWork(method: JsApiMethodType): Boolean {
        if (!isInBackground || method.backgroundMode != BackgroundWork.FORBIDDEN) return true
        sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR, "This action can not be performed in the background")
        return false
    }

    fun checkForBackgroundWork(createErrorCreator: ErrorCreator): Boolean {
        if (!isInBackground) return true
        val error = Responses.ClientError(
            errorData = Responses.ClientError.ErrorData.ReasonActionCantUseInBackgroundValue(
                Responses.ReasonActionCantUseInBackground()
            )
        )
        sendError(createErrorCreator.eventName, createErrorCreator.wrapClientError(error))
        return false
    }

    fun sendEventSuccess(method: JsApiMethodType, data: JSONObject, requestId: String? = null) {
        requestId?.let { data.put("request_id", it) }
        finish(method)
        send(JSONObject().put("type", method.successResult).put("data", data))
    }

    fun sendEventFailed(method: JsApiMethodType, error: VkAppsErrors.Client = VkAppsErrors.Client.UNKNOWN_ERROR, customMessage: String? = null) {
        finish(method)
        send(JSONObject().put("type", method.failedResult).put("data", error.toJSON(customMessage)))
    }

    fun sendEventFailed(method: JsApiMethodType, error: Throwable) {
        finish(method)
        send(JSONObject().put("type", method.failedResult).put("data", VkAppsErrors.createForApi(error)))
    }

    /** Fails [method] with an error already in the bridge's JSON form. */
    fun sendEventFailed(method: JsApiMethodType, error: JSONObject) {
        finish(method)
        send(JSONObject().put("type", method.failedResult).put("data", error))
    }

    /** Fails [method] with [error], whose error data carries [extras] besides its code and reason. */
    fun sendEventFailed(method: JsApiMethodType, error: VkAppsErrors.Client, customMessage: String?, vararg extras: Pair<String, Any>) =
        sendEventFailed(method, error.toJSON(customMessage).apply { extras.forEach { getJSONObject("error_data").put(it.first, it.second) } })

    /** Tells the page of [event] with its [data], outside any method call. */
    fun sendEventData(event: JsApiEvent, data: JSONObject) {
        send(JSONObject().put("type", event.eventName).put("data", data))
    }

    fun sendError(eventName: EventNames, params: BaseEvent.Error) {
        send(JSONObject(gson.toJson(params)))
    }

    fun sendResponse(eventName: EventNames, params: BaseEvent.Response) {
        send(JSONObject(gson.toJson(params)))
    }

    /** Drops the page's view and every running call: nothing more reaches the page. */
    open fun release() {
        synchronized(runningMethods) { runningMethods.clear() }
        webView = null
    }

    private fun finish(method: JsApiMethodType) {
        synchronized(runningMethods) { runningMethods.remove(method) }
    }

    private fun send(event: JSONObject) {
        val detail = JSONObject().put("detail", event).toString()
        ThreadUtils.runUiThread { sendJavascriptEvent(detail) }
    }
}
