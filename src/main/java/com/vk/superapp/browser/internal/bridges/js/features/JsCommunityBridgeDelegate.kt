/*
 * Handles community-related web bridge calls: adding the app to a community, getting community
 * tokens, reading group info, joining a group and previewing a community widget. Most methods
 * record a connect event, then stop if onJsApiCalled returns false. After that, each hands the
 * work to the auth delegate, a view action, a UI command, or a group info request through
 * superappApi. The group info answer arrives later through handleGroupInfo or
 * handleGroupInfoError, and its subscription is kept in the view's disposables.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.res.Resources
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AddToCommunity
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.floor

public open class JsCommunityBridgeDelegate(
    protected open val bridge: JsVkBrowserCoreBridge,
    protected open val authDelegate: JsAuthDelegate
) {

    public fun delegateVKWebAppAddToCommunity(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent("VKWebAppAddToCommunity")
        // The ErrorCreator wraps client errors as AddToCommunity.Error under the AddToCommunity
        // event name, instead of a JsApiMethodType.
        if (!bridge.onJsApiCalled(data, object : ErrorCreator {
                override fun wrapClientError(clientError: Responses.ClientError): AddToCommunity.Error {
                    return AddToCommunity.Error(clientError = clientError)
                }

                override val eventName: EventNames = EventNames.AddToCommunity
            })
        ) {
            return
        }
        bridge.presenter?.view?.addToCommunity()
    }

    public fun delegateVKWebAppGetCommunityAuthToken(data: String) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_COMMUNITY_AUTH_TOKEN.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_COMMUNITY_AUTH_TOKEN, data)) {
            return
        }
        authDelegate.handleGetAuthTokenData(data, true, JsApiMethodType.GET_COMMUNITY_AUTH_TOKEN)
    }

    public fun delegateVKWebAppGetCommunityToken(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_COMMUNITY_TOKEN.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_COMMUNITY_TOKEN, data)) {
            return
        }
        if (data == null) {
            bridge.sendEventFailed(JsApiMethodType.GET_GROUP_INFO, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }
        authDelegate.handleGetAuthTokenData(data, true, JsApiMethodType.GET_COMMUNITY_TOKEN)
    }

    public fun delegateVKWebAppGetGroupInfo(data: String?) {
        // Null data ends the call with no response and no connect event.
        if (data == null) {
            return
        }
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_GROUP_INFO.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_GROUP_INFO, data)) {
            return
        }
        try {
            val json = JSONObject(data)
            // getLong throws when group_id is missing or not numeric. The catch below reports this
            // as INVALID_PARAMS and logs it.
            val groupId = json.getLong("group_id")
            val disposable = superappApi
                .group
                .sendGetGroupShortInfo(groupId)
                .subscribe({ x: WebGroupShortInfo ->
                    handleGroupInfo(
                        bridge,
                        x
                    )
                }) { t -> handleGroupInfoError(bridge, t) }
            // If the presenter or its view is null, the subscription is not added to the view's
            // disposables.
            bridge.presenter?.view?.disposables?.add(disposable)
        } catch (e: Exception) {
            bridge.sendEventFailed(JsApiMethodType.GET_GROUP_INFO, VkAppsErrors.Client.INVALID_PARAMS)
            WebLogger.e(e)
        }
    }

    public fun delegateVKWebAppJoinGroup(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.JOIN_GROUP.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.JOIN_GROUP, data)) {
            return
        }
        // The command runs on the UI thread and gets the raw data, which may be null.
        bridge.runUiThread {
            bridge.presenter
                ?.commandsController
                ?.getCmd(VkUiCommand.JOIN_GROUP)
                ?.execute(data)
        }
    }

    /**
     * A malformed non-empty payload makes JSONObject throw, and the exception reaches the caller
     * because it is not caught here.
     */
    @Throws(JSONException::class)
    public fun delegateVKWebAppShowCommunityWidgetPreviewBox(data: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, data)) {
            return
        }
        // Without a presenter or an app, the call ends after onJsApiCalled with nothing sent.
        val p = bridge.presenter ?: return
        val app = p.optionalApp() ?: return
        // Null or empty data starts an empty object. The app fields put below overwrite any keys
        // of the same name from the page.
        val json = if (data.isNullOrEmpty()) {
            JSONObject()
        } else {
            JSONObject(data)
        }
        json.put("app_id", app.id)
        json.put("app_name", app.title)
        // The icon is picked for 48 dp in pixels, rounded down: density 2.75 gives 132, and
        // density 1.5 gives 72.
        json.put("app_icon", app.icon.getImageByWidth(floor(48 * Resources.getSystem().displayMetrics.density).toInt()).url)
        p.commandsController?.getCmd(VkUiCommand.COMMUNITY_WIDGET_PREVIEW_BOX)?.execute(json.toString())
    }

    private fun handleGroupInfo(
        bridge: JsVkBrowserCoreBridge,
        info: WebGroupShortInfo
    ) {
        // When isClosed is 2, a dialog is shown and no success event is sent from this method.
        if (info.isClosed == 2) {
            bridge.presenter?.view?.showPrivateGroupConfirmDialog(info)
            return
        }
        val apiMethod = JsApiMethodType.GET_GROUP_INFO
        val isMember = bridge.presenter
            ?.requireApp()
            ?.authorOwnerId
            ?.let {
                // Example: group id 123 counts as a member only when authorOwnerId is -123. With
                // no presenter, app or owner id, the result is false.
                it == -info.info.id
            }
            ?: false
        bridge.sendEventSuccess(apiMethod, info.toJson(isMember))
    }

    private fun handleGroupInfoError(bridge: JsVkBrowserCoreBridge, e: Throwable) {
        val apiMethod = JsApiMethodType.GET_GROUP_INFO
        // The throwable is passed on as is and reported under GET_GROUP_INFO.
        bridge.sendEventFailed(apiMethod, e)
    }
}
