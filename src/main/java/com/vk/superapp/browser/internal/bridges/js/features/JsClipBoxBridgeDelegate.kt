/*
 * Connects the web page's call to show the clip box to the native clip box, and sends clip box
 * events from the rx bus back to the page. The first call subscribes once to clip events for the
 * view's lifetime. A successful open sets inProgress, and further show calls are then ignored
 * until a handled sync terminal event clears it. approvedUploads keeps app and request pairs that
 * reached a sync terminal event, so a later DELETED failure for the same pair still reaches the
 * page. Handled events become a failure, a success or emitted event data, sent under the event's
 * request id.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.clips.WebClipBox
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.browser.utils.VkUiClipBoxFailed
import com.vk.superapp.browser.utils.VkUiClipBoxResult
import com.vk.superapp.browser.utils.VkUiRequestFailure
import com.vk.superapp.browser.utils.VkUiRxClipApiEvent
import com.vk.superapp.browser.utils.VkUiRxClipEvent
import com.vk.superapp.browser.utils.VkUiUploadFailure
import com.vk.superapp.browser.utils.VkUiUploadFailureType
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

public class JsClipBoxBridgeDelegate(private val bridge: JsVkBrowserCoreBridge) {

    /**
     * Pairs of app id and request id. A pair is added on a handled sync terminal event and removed
     * on an async terminal event; only pairs in this set let DELETED failures through.
     */
    public val approvedUploads = HashSet<Pair<Long, String>>()
    /**
     * While true, show calls return quietly with no failure sent. Only a handled sync terminal
     * event resets it.
     */
    public var inProgress = false
    public var eventsAreHandled: Boolean = false

    /**
     * The flag keeps the subscription from being made twice, which would deliver every event
     * twice.
     */
    private fun subscribeToEvents(p: VkUiView.Presenter) {
        if (!eventsAreHandled) {
            vkUiRxBus.events
                .ofType(VkUiRxClipEvent::class.java)
                .subscribe { event -> handleEvents(event) }.disposeOnDestroyOf(p.view)
            eventsAreHandled = true
        }
    }

    internal fun delegateVKWebAppShowClipBox(data: String?) {
        val p = bridge.presenter ?: return
        // The subscription is made before the inProgress check, so even an ignored call ensures
        // events are listened to.
        subscribeToEvents(p)

        if (inProgress) return

        val apiMethod = JsApiMethodType.SHOW_CLIP_BOX
        bridge.onJsApiCalled(apiMethod, data).takeIf { it } ?: return

        if (data == null) {
            bridge.sendEventFailed(apiMethod, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }

        try {
            val json = JSONObject(data)
            // optString returns a default instead of throwing when the key is absent, so a missing
            // request_id does not end up in the JSONException branch.
            val requestId = json.optString("request_id")
            val clipBox = WebClipBox.parse(json)
            val disposable = superappUiRouter.openClipBox(clipBox, p.appId, requestId)
            // The result is null, and UNSUPPORTED_PLATFORM is sent, only when the router returns
            // no disposable. A tracking step that yields null or throws does not undo the open box.
            val result = disposable
                ?.let { it.disposeOnDestroyOf(p.view) }
                ?.let {
                    runCatching {
                        // runCatching always returns a non-null Result, so the next step that sets
                        // inProgress runs whether tracking succeeds or fails.
                        p.bridgeAnalytics?.trackBridgeEvent(apiMethod.fullName, null)
                    }
                }
                ?.let { inProgress = true }
            if (result == null) {
                bridge.sendEventFailed(
                    JsApiMethodType.SHOW_CLIP_BOX,
                    VkAppsErrors.Client.UNSUPPORTED_PLATFORM
                )
            }
        } catch (e: JSONException) {
            // Malformed JSON is reported with the exception itself rather than a fixed error code.
            bridge.sendEventFailed(JsApiMethodType.SHOW_CLIP_BOX, e)
        }
    }

    private fun handleEvents(event: VkUiRxClipEvent) {
        // Only events of the current app are handled, except those reporting a not yet approved deletion
        val eventHandled = bridge.presenter?.let {
            // Example: with (5, "r1") approved, a DELETED failure for app 5 and "r1" is handled,
            // while one for "r2" is dropped; any event for another app id, or with no presenter,
            // is dropped.
            event.appId == it.appId &&
                    !(
                            event is VkUiClipBoxFailed &&
                                    event.description is VkUiUploadFailure &&
                                    event.description.type == VkUiUploadFailureType.DELETED &&
                                    !approvedUploads.contains(event.appId to event.requestId)
                            )
        } ?: false
        if (!eventHandled) return
        // Approving the pair here means a DELETED failure that arrives after this point for the
        // same request is forwarded.
        if (event.isSyncTerminalEvent) {
            inProgress = false
            approvedUploads.add(event.appId to event.requestId)
        }
        // This runs after the sync step, so an event flagged as both terminal kinds leaves no pair
        // behind.
        if (event.isAsyncTerminalEvent) {
            approvedUploads.remove(event.appId to event.requestId)
        }
        when (event) {
            is VkUiClipBoxFailed -> {
                // Events without a request id are not reported to the page.
                if (event.requestId.isNotEmpty()) {
                    bridge.sendEventFailed(
                        JsApiMethodType.SHOW_CLIP_BOX,
                        errorCode = when (event.description) {
                            is VkUiUploadFailure -> when (event.description.type) {
                                // DELETED and CANCELLED both map to USER_DENIED, and ERROR maps to
                                // UNKNOWN_ERROR. Request failures map to INVALID_PARAMS, with
                                // their description text as the message.
                                VkUiUploadFailureType.DELETED,
                                VkUiUploadFailureType.CANCELLED -> VkAppsErrors.Client.USER_DENIED
                                VkUiUploadFailureType.ERROR -> VkAppsErrors.Client.UNKNOWN_ERROR
                            }

                            is VkUiRequestFailure -> VkAppsErrors.Client.INVALID_PARAMS
                        },
                        errorMsg = when (event.description) {
                            is VkUiUploadFailure -> null
                            is VkUiRequestFailure -> event.description.toString()
                        },
                        null,
                        requestId = event.requestId
                    )
                }
            }

            is VkUiClipBoxResult -> {
                if (event.requestId.isNotEmpty()) {
                    bridge.sendEventSuccess(JsApiMethodType.SHOW_CLIP_BOX, BaseWebBridge.createSuccessData(), event.requestId)
                }
            }

            is VkUiRxClipApiEvent -> {
                if (event.requestId.isNotEmpty()) {
                    // When the bridge's stored request id for this method differs from the
                    // event's, onJsApiCalled is called again with JSON holding only the event's
                    // request_id before the data is emitted.
                    JsApiMethodType.SHOW_CLIP_BOX.let { apiMethod ->
                        if (bridge.getRequestId(apiMethod) != event.requestId) {
                            bridge.onJsApiCalled(
                                apiMethod, JSONObject()
                                    .put("request_id", event.requestId).toString()
                            )
                        }
                        // The payload holds the clip id and owner id, sent under the api event's
                        // full name.
                        bridge.emitEventData(
                            apiMethod, event.apiEvent.fullName, JSONObject()
                                .put("clip_id", event.clipId)
                                .put("clip_owner_id", event.clipOwnerId)
                        )
                    }
                }
            }
        }
    }
}
