/*
 * Handles a web app's request to perform a voice assistant event by turning its JSON into query
 * parameters and opening a vk.me/marusia link. Results go back through the bridge as a success or
 * failure event. A null payload, a JSONException or a null context each end in a failure event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.util.Base64
import com.vk.core.extensions.getOptStringOrNull
import com.vk.superapp.bridges.getSuperappLinksBridge
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

/**
 * Delegates work with Voice Assistant.
 */
class JsVoiceAssistantBridgeDelegate(
    private val bridge: JsVkBrowserCoreBridge
) {

    /**
     * Perform the event in a voice assistant application.
     *
     * Request data:
     * - `event_name` event name.
     * - `event_data` event data passed in base64.
     */
    internal fun delegateVKWebAppVoiceAssistantPerformEvent(data: String?) {
        val method = JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT
        if (bridge.isAlreadyRunning(method)) return
        // Returns without sending any event from this method when the method is already running or
        // onJsApiCalled returns false.
        if (!bridge.onJsApiCalled(method, data)) return

        if (data == null) {
            bridge.sendEventFailed(method, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }
        try {
            val payload = JSONObject(data)
            val eventName = payload.getString("event_name")
            // event_data is optional; when present it is Base64-decoded with DEFAULT flags and
            // read as a UTF-8 String.
            val eventData = payload.getOptStringOrNull("event_data")
                ?.let { String(Base64.decode(it, Base64.DEFAULT)) }

            // Example: event_name play with event_data hi gives event_name=play&event_data=hi, and
            // without event_data gives only event_name=play.
            val params = "event_name=$eventName${eventData?.let { "&event_data=$it" }.orEmpty()}"
            // result is null only when bridge.context is null, and that null leads to the failure
            // event below.
            val result: Unit? = bridge.context?.let { context ->
                getSuperappLinksBridge().openLink(context, "vk.me/marusia?$params")
                // Exceptions from analytics are swallowed, so the success event is still sent.
                runCatching {
                    bridge.presenter?.bridgeAnalytics?.trackBridgeEvent(method.fullName, null)
                }

                bridge.sendEventSuccess(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT, BaseWebBridge.createSuccessData())
            }
            // could not open chat
            result ?: bridge.sendEventFailed(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT)
        } catch (e: JSONException) {
            // Reached on invalid JSON or a missing event_name.
            bridge.sendEventFailed(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT, e)
        }
    }

}
