/*
 * Sends the results of activities started for web app bridge requests back to the web page,
 * choosing the branch by request code. Most branches read extras from the returned Intent, build a
 * JSON payload or pick an error, and send it through the browser as a success or failure event for
 * the matching JS API method. Some results go instead to the web callback, the sharing controller
 * or the UI rx bus. Invite and add-to-community results start network calls whose subscriptions
 * share one CompositeDisposable, and onDestroy disposes it and the sharing controller.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.dto.common.id.toUserId
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.utils.share.SharingController
import com.vk.superapp.browser.utils.VkUiClipBoxFailed
import com.vk.superapp.browser.utils.VkUiClipBoxResult
import com.vk.superapp.browser.utils.VkUiUploadFailure
import com.vk.superapp.browser.utils.VkUiUploadFailureType
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.extensions.wrapProgress
import com.vk.superapp.js.bridge.events.AddToCommunity
import com.vk.superapp.js.bridge.events.EventNames
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The context supplies strings and progress UI, the browser receives every event sent to the page,
 * and appId is passed to API calls and bus events.
 */
internal class VkUiActivityResultDelegate(
    private val context: Context,
    private val browser: VkBrowser,
    private val appId: Long,
    private val callback: VkBrowserView.OnWebCallback,
    private val sharingController: SharingController
) {

    /**
     * Holds the subscriptions from the invite and add-to-community calls. After onDestroy disposes
     * it, RxJava disposes any subscription added to it at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Request codes not listed below fall through the when and are ignored without sending any
     * event.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // auth token request
            100 -> {
                // Success needs both RESULT_OK and a non-null Intent. With org.json, putting a
                // null token removes the key, so a missing extra gives an empty object.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val responseData = JSONObject()
                    responseData.put("access_token", data.getStringExtra("access_token"))
                    browser.sendSuccessEvent(JsApiMethodType.GET_AUTH_TOKEN, responseData)
                } else {
                    // Gives "unknown_error" when data is null or the key is absent. If the Intent
                    // has no extras bundle at all, the message is null.
                    val errorMessage = if (data != null) data.extras?.getString("error", "unknown_error") else "unknown_error"
                    val error = RuntimeException(errorMessage)
                    browser.sendFailureEvent(JsApiMethodType.GET_AUTH_TOKEN, error)
                    // The failure is also reported to the host callback as a loading error, not
                    // only to the page.
                    callback.onWebLoadingError(error)
                }
            }

            // story box
            103 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val responseData = JSONObject().put("result", true)
                    // Story box success goes out through emitDataEvent under the method's success
                    // result name, not through sendSuccessEvent.
                    browser.emitDataEvent(JsApiMethodType.SHOW_STORY_BOX, JsApiMethodType.SHOW_STORY_BOX.successResult, responseData)
                }
                // Only an explicit cancel counts as user denial. Any other non-OK code maps to
                // UNKNOWN_ERROR.
                Activity.RESULT_CANCELED -> browser.sendFailureEvent(JsApiMethodType.SHOW_STORY_BOX, VkAppsErrors.Client.USER_DENIED)
                else -> browser.sendFailureEvent(JsApiMethodType.SHOW_STORY_BOX, VkAppsErrors.Client.UNKNOWN_ERROR)
            }

            // invite box
            115 -> handleInviteBoxResult(resultCode, data)

            // sharing
            102, 105 -> sharingController.handleShareResult(resultCode, data)

            // pay form
            104 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK without the result JSON is reported as denial, the same as any
                    // other result code. Malformed JSON text makes the JSONObject constructor
                    // throw.
                    val stringJsonData = data?.getStringExtra("vk_pay_result")
                    if (stringJsonData != null) {
                        browser.sendSuccessEvent(JsApiMethodType.OPEN_PAY_FORM, JSONObject(stringJsonData))
                    } else {
                        browser.sendFailureEvent(JsApiMethodType.OPEN_PAY_FORM, VkAppsErrors.Client.USER_DENIED)
                    }
                }

                else -> browser.sendFailureEvent(JsApiMethodType.OPEN_PAY_FORM, VkAppsErrors.Client.USER_DENIED)
            }
            // close app
            107 -> {
                // A close result other than RESULT_OK sends nothing to the page.
                if (resultCode == Activity.RESULT_OK) {
                    val status = data?.getStringExtra("VkWebAppClose_status")
                    val payload = data?.getStringExtra("VKWebAppClose_payload")
                    val requestId = data?.getStringExtra("request_id")
                    val eventData = JSONObject()
                    eventData.put("status", status)
                    if (payload != null) {
                        // The payload extra must be JSON object text, or the JSONObject
                        // constructor throws.
                        eventData.put("payload", JSONObject(payload))
                    }
                    // request_id is echoed only when it is present and non-blank.
                    if (requestId.isNullOrBlank().not()) {
                        eventData.put("request_id", requestId)
                    }
                    browser.sendSuccessEvent(JsApiMethodType.CLOSE_APP, eventData)
                }
            }
            // friends selection
            108 -> {
                // On success the whole Intent goes to the callback, which builds the friends
                // response.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    callback.onWebFriendSelectResult(data)
                } else {
                    browser.sendFailureEvent(JsApiMethodType.GET_FRIENDS, VkAppsErrors.Client.USER_DENIED)
                }
            }
            // identity context
            109 -> callback.onWebIdentityContext(data)

            // personal card
            111 -> {
                when {
                    // Ignores resultCode. A present key with a null value gives MISSING_PARAMS,
                    // and a null Intent or an absent key gives USER_DENIED.
                    data?.hasExtra("arg_identity_event") == true -> {
                        val cardJson = data.getStringExtra("arg_identity_event")
                        if (cardJson != null) {
                            browser.sendSuccessEvent(JsApiMethodType.GET_PERSONAL_CARD, JSONObject(cardJson))
                        } else {
                            browser.sendFailureEvent(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.MISSING_PARAMS)
                        }
                    }
                    else -> browser.sendFailureEvent(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.USER_DENIED)
                }
            }

            // wall post
            112 ->  callback.onWebPostResult(resultCode, data)

            // new post box
            116 -> {
                val resultExtra = data?.extras
                if (resultCode == Activity.RESULT_OK) {
                    // Bundle.getInt returns 0 for a missing key, so a missing id and a zero id are
                    // treated alike.
                    val ownerId = resultExtra?.getInt("ownerId") ?: 0
                    val postId = resultExtra?.getInt("postId") ?: 0
                    // Both ids must be non-zero. For example, ownerId -5 and postId 12 give
                    // {"owner_id":-5,"post_id":12}, while ownerId -5 and postId 0 fall through to
                    // the failure path.
                    val postBoxData = if (ownerId != 0 && postId != 0) {
                        JSONObject().apply {
                            put("owner_id", ownerId)
                            put("post_id", postId)
                        }
                    } else {
                        null
                    }
                    if (postBoxData != null) {
                        browser.sendSuccessEvent(JsApiMethodType.SHOW_NEW_POST_BOX, postBoxData)
                        // Returning here skips building the failure payload below.
                        return
                    }
                }
                // Reached on a non-OK result or on missing ids. error_type is 0 when "errorCode"
                // is absent but a bundle exists.
                val eventData = JSONObject()
                resultExtra?.let { bundle ->
                    eventData.put("error_type", bundle.getInt("errorCode"))
                }
                val arrayKeys = resultExtra?.getStringArrayList("errorKeys")
                val arrayValues = resultExtra?.getStringArrayList("errorValues")
                if (arrayKeys != null && arrayValues != null) {
                    eventData.put("error_data", JSONArray().apply {
                        // zip pairs the lists by index and stops at the shorter one. Keys [a,b,c]
                        // with values [x,y] give two entries, and c is dropped.
                        arrayKeys.zip(arrayValues) { key, value ->
                            put(JSONObject().apply {
                                put("key", key)
                                put("value", value)
                            })
                        }
                    })
                }
                // Uses sendEventFailed with this custom payload rather than sendFailureEvent with
                // a standard client error.
                browser.sendEventFailed(JsApiMethodType.SHOW_NEW_POST_BOX, eventData)
            }

            // users search
            117 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing parcelable falls back to UserId.DEFAULT. Only an id that passes
                    // isReal produces a success.
                    val userId: UserId = data.getParcelableExtra("user_id") ?: UserId.DEFAULT
                    if (userId.isReal()) {
                        val eventData = JSONObject()
                        eventData.put("id", userId)
                        browser.sendSuccessEvent(JsApiMethodType.USERS_SEARCH, eventData)
                    } else {
                        browser.sendFailureEvent(JsApiMethodType.USERS_SEARCH, VkAppsErrors.Client.USER_DENIED)
                    }
                } else {
                    browser.sendFailureEvent(JsApiMethodType.USERS_SEARCH, VkAppsErrors.Client.USER_DENIED)
                }
            }

            // add to community
            106 -> handleAddToCommunityResult(resultCode, data)

            // clip box
            118 -> {
                // Clip box outcomes go to the rx bus rather than the browser. A missing request id
                // becomes an empty string.
                val requestId = data?.getStringExtra("request_id") ?: ""
                when (resultCode) {
                    // Cancel publishes a CANCELLED failure, OK publishes a result, and any other
                    // code publishes an ERROR failure.
                    Activity.RESULT_CANCELED -> {
                        vkUiRxBus.publishEvent(
                            VkUiClipBoxFailed(
                                appId,
                                requestId,
                                VkUiUploadFailure(VkUiUploadFailureType.CANCELLED)
                            )
                        )
                    }
                    Activity.RESULT_OK -> {
                        vkUiRxBus.publishEvent(
                            VkUiClipBoxResult(
                                appId,
                                requestId
                            )
                        )
                    }
                    else -> {
                        vkUiRxBus.publishEvent(
                            VkUiClipBoxFailed(
                                appId,
                                requestId,
                                VkUiUploadFailure(VkUiUploadFailureType.ERROR)
                            )
                        )
                    }
                }
            }

            // community widget preview
            113 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val responseData = JSONObject().put("result", true)
                        browser.sendSuccessEvent(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, responseData)
                    }
                    // Result code 3 maps to INVALID_PARAMS. Every other non-OK code maps to
                    // USER_DENIED.
                    3 -> browser.sendFailureEvent(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, VkAppsErrors.Client.INVALID_PARAMS)
                    else -> browser.sendFailureEvent(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, VkAppsErrors.Client.USER_DENIED)
                }
            }
        }
    }

    /**
     * Adds the app to the picked community on the server, then reports to the page through typed
     * AddToCommunity response and error objects.
     */
    private fun handleAddToCommunityResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            val failEvent = EventNames.AddToCommunity
            // The failure is built as a user-denied error for the AddToCommunity event and sent
            // through sendError, unlike the other branches.
            browser.sendError(failEvent, AddToCommunity.Error(error = EventFactory.createUserDeniedError(failEvent, browser)))
            return
        }
        val selectedGroupId = data.getLongExtra(
            "picked_group_id",
            0L
        )
        val shouldSendPush = data.getBooleanExtra(
            "should_send_push",
            false
        )
        // A missing or non-positive group id ends here silently, and no event reaches the page.
        if (selectedGroupId <= 0L) return
        // The emitted isSuccess value is not checked. Any emission sends the picked group id back
        // and shows the success toast.
        disposables.add(superappApi.app.sendAppsAddToGroup(appId, selectedGroupId, shouldSendPush)
            .subscribe({ isSuccess ->
                browser.sendResponse(
                    EventNames.AddToCommunity,
                    AddToCommunity.Response(data = AddToCommunity.Response.Data(selectedGroupId))
                )
                superappUiRouter.showToast(context.getString(R.string.vk_apps_app_added_to_community))
            }) { error ->
                val errorType = EventFactory.createError(EventNames.AddToCommunity, browser, error)
                browser.sendError(EventNames.AddToCommunity, AddToCommunity.Error(error = errorType))
                superappUiRouter.showToast(context.getString(R.string.vk_apps_common_network_error))
            })
    }

    /**
     * Call this once when the host is destroyed. Pending add-to-community and invite calls are
     * disposed, so their results are never sent.
     */
    fun onDestroy() {
        disposables.dispose()
        sharingController.onDestroy()
    }

    /**
     * Sends an invite request for the user ids returned by the picker. A non-OK result or a null
     * Intent is reported as user denial.
     */
    private fun handleInviteBoxResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            browser.sendFailureEvent(JsApiMethodType.SHOW_INVITE_BOX, VkAppsErrors.Client.USER_DENIED)
            return
        }
        // If the id array extra is missing, the method returns without sending any event to the
        // page.
        val uids = data.getLongArrayExtra("result_ids")?.toList() ?: return
        // The raw Long ids are mapped to UserId for the API call, and the request is wrapped with
        // wrapProgress using the context.
        val disposable = superappApi.app.sendAppInviteRequest(appId, uids.map(Long::toUserId))
            .wrapProgress(context)
            .subscribe(this::sendInviteSuccess) { error -> sendInviteFailure(uids, error) }
        disposables.add(disposable)
    }

    private fun sendInviteFailure(
        uids: List<Long>,
        error: Throwable
    ) {
        // The failure reports every picked id as nonSentIds, along with the API error derived from
        // the throwable.
        browser.sendFailureEvent(
            JsApiMethodType.SHOW_INVITE_BOX,
            VkAppsErrors.provideForApi(error),
            "nonSentIds" to uids.toTypedArray()
        )
    }

    /**
     * The isSuccess value is ignored, and the page always receives {"success":true}.
     */
    private fun sendInviteSuccess(isSuccess: Boolean) {
        browser.sendSuccessEvent(JsApiMethodType.SHOW_INVITE_BOX, JSONObject().put("success", true))
    }
}
