/*
 * Connects share flows started from a web app to the JS bridge: shareLink and shareVkApp open the
 * UI router's share screens, and outcomes go back to the browser as SHARE success or failure
 * events. Results arrive by two paths. handleShareResult parses boolean flags and targets from the
 * returned Intent. shareVkApp also registers story, news feed and RxBus listeners, and each of
 * these reports its event and then tears all listeners down. receiversRegistered guards that
 * registration, and calledFromNativeApp, set by the latest share call, decides whether a non-OK
 * result is reported as USER_DENIED.
 */
package com.vk.superapp.browser.internal.utils.share

import android.app.Activity
import android.content.Intent
import com.vk.rx.RxBus
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.dto.EventWallPost
import com.vk.superapp.bridges.dto.WebTarget
import com.vk.superapp.bridges.superappNotification
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.navigation.data.AppShareType
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject

/**
 * @param browser link to VKBrowser callback for pass result to client
 * @param sharingCompleteCallback callback after sharing complete
 */
internal class SharingController(
    private val browser: VkBrowser,
    private val sharingCompleteCallback: ((AppShareType) -> Unit)? = null,
) {
    /**
     * Reports a story share using the story id passed as the third argument, then removes every
     * sharing listener so a later news feed or system event cannot report the same share again.
     */
    private val storyNotificationCallback: (Int, Int, String) -> Unit = { _, _, storyId ->
        val item = JSONObject()
        item.put("type", AppShareType.STORY.value)
        item.put("story_id", storyId)
        browser.sendSuccessEvent(JsApiMethodType.SHARE, item)
        sharingTimer?.dispose()
        lastSharingOkTime = System.currentTimeMillis()
        unregisterSharingReceivers()
    }

    /**
     * Builds post_id as ownerId_postId, so owner 5 and post 42 give "5_42", then tears down the
     * listeners the same way the story callback does.
     */
    private val newsFeedNotificationCallback: (Int, Int, EventWallPost) -> Unit = { _, _, post ->
        val postItem = JSONObject()
        postItem.put("type", AppShareType.POST.value)
        postItem.put("post_id", "${post.ownerId}_${post.postId}")
        browser.sendSuccessEvent(JsApiMethodType.SHARE, postItem)
        sharingTimer?.dispose()
        lastSharingOkTime = System.currentTimeMillis()
        unregisterSharingReceivers()
    }

    /**
     * True from registerSharingReceivers until the next unregister, which lets
     * unregisterSharingReceivers and onDestroy run repeatedly without unregistering twice.
     */
    private var receiversRegistered = false
    private var systemSharingDisposable: Disposable? = null
    private var sharingTimer: Disposable? = null
    private var lastSharingOkTime = 0L
    /**
     * Holds the value from the most recent shareLink or shareVkApp call and is read only when a
     * result is not RESULT_OK.
     */
    private var calledFromNativeApp = false

    /**
     * Handles the activity result of a share screen: on RESULT_OK it collects one JSON item for
     * each share type flagged true in data and sends them under ITEMS_KEY, so a null Intent or one
     * with no flags produces no event at all.
     */
    fun handleShareResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val shareItems = JSONArray()
            val _intent = data

            val shareTypeMessage = AppShareType.MESSAGE.value
            // The message item always comes first in the array, and hasExtra with a false default
            // means a missing extra counts as not shared.
            if (_intent?.hasExtra(shareTypeMessage) == true && _intent.getBooleanExtra(shareTypeMessage, false)) {
                val messageItem = JSONObject()
                messageItem.put("type", AppShareType.MESSAGE.value)
                sharingCompleteCallback?.invoke(AppShareType.MESSAGE)

                val directUsers = JSONArray()
                // Targets missing a first or last name are dropped, and if none remain the users
                // key is left out rather than sent empty.
                _intent.getParcelableArrayListExtra<WebTarget>(EXTRA_TARGETS)?.forEach { target ->
                    // Лист контактов может содержать "левые" данные, их пропускаем
                    if (target.firstName.isNotEmpty() && target.lastName.isNotEmpty()) {
                        val directTarget = JSONObject()

                        directTarget.put("id", target.id)
                        directTarget.put("first_name", target.firstName)
                        directTarget.put("last_name", target.lastName)
                        directTarget.put("photo", target.photoUrl)
                        directTarget.put("sex", target.sex)
                        directUsers.put(directTarget)
                    }
                }
                if (directUsers.length() > 0) {
                    messageItem.put("users", directUsers)
                }

                shareItems.put(messageItem)
            }

            // The other types are appended in this fixed order, so MESSAGE and QR flags give items
            // [message, qr], and each flagged type also fires sharingCompleteCallback once.
            putShareType(_intent, shareItems, AppShareType.QR)
            putShareType(_intent, shareItems, AppShareType.OTHER)
            putShareType(_intent, shareItems, AppShareType.COPY_LINK)
            putShareType(_intent, shareItems, AppShareType.STORY)
            putShareType(_intent, shareItems, AppShareType.POST)
            putShareType(_intent, shareItems, AppShareType.CREATE_CHAT)
            putShareType(_intent, shareItems, AppShareType.WALL)

            if (shareItems.length() > 0) {
                val jsNewIntent = JSONObject().put(ITEMS_KEY, shareItems)
                browser.sendSuccessEvent(JsApiMethodType.SHARE, jsNewIntent)
            }
        } else if (!calledFromNativeApp) {
            browser.sendFailureEvent(JsApiMethodType.SHARE, VkAppsErrors.Client.USER_DENIED)
        }
    }

    private fun putShareType(intent: Intent?, array: JSONArray, appShareType: AppShareType) {
        val shareType = appShareType.value
        if (intent?.hasExtra(shareType) == true && intent.getBooleanExtra(shareType, false)) {
            val item = JSONObject()
            item.put("type", appShareType.value)
            sharingCompleteCallback?.invoke(appShareType)
            array.put(item)
        }
    }

    /**
     * Performs the same guarded teardown as unregisterSharingReceivers, so calling it after a
     * listener has already cleaned up does nothing.
     */
    fun onDestroy() {
        if (receiversRegistered) {
            superappNotification?.unregisterStoryNotification(storyNotificationCallback)
            superappNotification?.unregisterNewsFeedNotification(newsFeedNotificationCallback)
            systemSharingDisposable?.dispose()
            receiversRegistered = false
        }
    }

    private fun unregisterSharingReceivers() {
        if (receiversRegistered) {
            superappNotification?.unregisterStoryNotification(storyNotificationCallback)
            superappNotification?.unregisterNewsFeedNotification(newsFeedNotificationCallback)
            systemSharingDisposable?.dispose()
            receiversRegistered = false
        }
    }

    /**
     * Registers no listeners, so the outcome of a link share comes only through handleShareResult.
     */
    fun shareLink(app: WebApiApplication?, url: String, requestCode: Int, calledFromNativeApp: Boolean) {
        this.calledFromNativeApp = calledFromNativeApp
        superappUiRouter.shareLinkWithResult(app, url, requestCode)
    }

    fun shareVkApp(app: WebApiApplication, url: String, requestCode: Int, calledFromNativeApp: Boolean) {
        this.calledFromNativeApp = calledFromNativeApp
        registerSharingReceivers()
        superappUiRouter.shareVkApp(app, url, requestCode)
    }

    private fun registerSharingReceivers() {
        // Clearing first keeps a repeated shareVkApp from leaving duplicate callbacks or a second
        // RxBus subscription alive.
        unregisterSharingReceivers()
        receiversRegistered = true
        superappNotification?.registerStoryNotification(113, storyNotificationCallback)
        superappNotification?.registerNewsFeedNotification(107, newsFeedNotificationCallback)
        systemSharingDisposable = RxBus.instance.events.ofType(SystemSharingRxEvent::class.java)
            .subscribe { event ->
                systemSharingDisposable?.dispose()
                // The subscription has already been disposed here, so only the first system
                // sharing event after a registration is reported.
                when (event) {
                    is SystemSharingRxEvent.SharingIntentSent -> {
                        val item = JSONObject()
                        item.put("type", AppShareType.OTHER.value)
                        sharingCompleteCallback?.invoke(AppShareType.OTHER)
                        browser.sendSuccessEvent(JsApiMethodType.SHARE, item)
                    }
                    is SystemSharingRxEvent.SharingIntentFail -> {
                        browser.sendFailureEvent(JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR)
                    }
                }
            }
    }

    /**
     * ITEMS_KEY names the array in the success payload, and EXTRA_TARGETS is the Intent extra that
     * holds the WebTarget list.
     */
    companion object {
        const val ITEMS_KEY = "items"
        const val EXTRA_TARGETS = "targets"
    }
}
