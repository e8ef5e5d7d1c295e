/*
 * Opens a story box requested by a mini app. The JSON argument is parsed into WebStoryBoxData
 * tagged with the presenter's dialog and app ids. The presenter's view is offered the box first.
 * If the view declines, the shared UI router opens the box and its subscription is tied to the
 * view's lifetime.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.story.WebStoryBox
import com.vk.superapp.bridges.dto.WebStoryBoxData
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors

import org.json.JSONException
import org.json.JSONObject

internal class JsStoryBoxBridgeDelegate(
    private val bridge: JsVkBrowserCoreBridge
) {

    internal fun delegateVKWebAppShowStoryBox(data: String?) {
        // Without a presenter the call returns before onJsApiCalled and sends no event.
        val presenter = bridge.presenter ?: return

        val methodType = JsApiMethodType.SHOW_STORY_BOX
        if (bridge.isAlreadyRunning(methodType)) return
        if (!bridge.onJsApiCalled(methodType, data)) return

        // Null data is MISSING_PARAMS, while unparsable data is reported below with the
        // JSONException itself as the error.
        data
            ?: return bridge.sendEventFailed(
                type = methodType,
                error = VkAppsErrors.Client.MISSING_PARAMS
            )

        try {
            val broadcastData = JSONObject(data)
            // request_id is optional and is passed through to WebStoryBoxData.
            val requestId = broadcastData.optString("request_id")
            val storyBox = WebStoryBox.parse(broadcastData)
            val storyBoxData = WebStoryBoxData(
                payload = storyBox,
                sourceId = presenter.dialogId,
                appId = presenter.appId,
                requestId = requestId
            )

            // When the view handles the box, success is sent at once; the router path sends no
            // success event from here, only a failure when it returns null.
            if (presenter.view.tryHandleStoryBox(storyBoxData)) {
                bridge.sendEventSuccess(methodType, BaseWebBridge.createSuccessData())
            } else {
                // Failure is reported unless the box was opened
                superappUiRouter
                    .openStoryBox(broadcastData, storyBoxData)
                    ?.disposeOnDestroyOf(presenter.view)
                    ?.let {
                        // A null bridgeAnalytics, or a throw caught below, leaves the chain
                        // non-null, so UNSUPPORTED_PLATFORM is not sent once the box was
                        // opened.
                        try {
                            // Analytics are recorded only on the router path, not when the view
                            // handled the box.
                            presenter.bridgeAnalytics?.trackBridgeEvent(methodType.fullName, null)
                        } catch (e: Throwable) {
                            null
                        }
                        Unit
                    }
                    ?: bridge.sendEventFailed(
                        type = JsApiMethodType.SHOW_STORY_BOX,
                        error = VkAppsErrors.Client.UNSUPPORTED_PLATFORM
                    )
            }
        } catch (ex: JSONException) {
            bridge.sendEventFailed(
                type = JsApiMethodType.SHOW_STORY_BOX,
                error = ex
            )
        }

    }

}
