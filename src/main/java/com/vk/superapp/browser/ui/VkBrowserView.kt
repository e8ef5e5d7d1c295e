package com.vk.superapp.browser.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vk.api.sdk.VKHost
import com.vk.dto.common.id.UserId
import com.vk.navigation.ActivityResulter
import com.vk.core.extensions.toActivitySafe
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.commands.VkUiBaseCommand
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.browser.internal.data.StatusNavBarConfig
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPendingData
import com.vk.superapp.browser.ui.menu.VkBrowserMenuFactory
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.perf.BrowserPerfState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The browser screen's views and actions: the loading, content (the app's web view) and error
 * views, the page's requests that need the screen, and its lifecycle. What this host can't offer
 * (subscriptions, leaderboards, invite and order boxes, flashlight, ...) is answered to the page as
 * unsupported.
 */
class VkBrowserView(
    private val context: Context,
    private val callback: OnWebCallback,
    val browser: VkBrowser,
    internal val presenter: VkUiView.Presenter,
    private val controllers: VkBrowserViewControllers
) : VkBrowserMenuFactory.Callback {

    /** Told when a page's video enters or leaves full screen. */
    interface OnFullScreenVideoCallback {
        fun onVideoHidden()
        fun onVideoOpened()
    }

    /** Whether a page's video is shown full screen now. */
    var isFullScreenVideoOpened: Boolean = false

    /** The activity the browser is shown in, if its context leads to one. */
    fun activity(): android.app.Activity? = context.toActivitySafe()

    /** Told when the screen's orientation changes. */
    interface OnScreenOrientationChangeCallback {
        fun onScreenOrientationChanged(orientation: Int) {}
    }

    /** What the browser tells its screen. */
    interface OnWebCallback {
        fun onWebFriendSelectResult(intent: Intent?)
        fun onWebShowContent()
        fun onWebPostResult(resultCode: Int, data: Intent?)
        fun onWebUpdateMenu()
        fun openBrowser(url: String)
        fun onWebRequestContacts(identityContext: WebIdentityContext)
        fun onWebIdentityContext(data: Intent?)
        fun setStatusBarMode(transparentStatusBar: Boolean)
        fun onWebLoadingError(cause: Throwable)
        fun onWebLoadingPageFinished()
        fun onWebLoadingDataComplete()
        fun onWebPageCommitVisible()
        fun onWebRender()
        fun onWebSuccessResult(withFinish: Boolean)
        fun onWebConfigUpdated(config: StatusNavBarConfig)
        fun onWebShouldOverrideUrlLoading(url: String): Boolean
        fun onWebHttpError(url: String, errorCode: Int)
        fun getMenuFactory(): VkBrowserMenuFactory?
        fun onWebAppInit()
        fun onWebGameDeleted(withFinish: Boolean)
        fun requestAndroidPermissions(permissions: List<String>)
        fun isInErrorState(): Boolean

        /** Commands an app adds to (or puts in place of) the default ones; none by default. */
        fun onWebCustomCommands(appId: Long): Map<VkUiCommand, VkUiBaseCommand>? = null
    }

    val disposables = CompositeDisposable()

    private val resulters = ArrayList<ActivityResulter>()
    private val orientationCallbacks = ArrayList<OnScreenOrientationChangeCallback>()
    private var contentContainer: FrameLayout? = null
    private var bannerView: View? = null
    private var perfState: BrowserPerfState? = null

    private val bridge get() = browser.state.js.bridge

    val bannerAd: VkUiView.BannerAd = object : VkUiView.BannerAd {
        override fun showBannerAdView(bannerAdView: View, bannerParams: BannerAdUiData) =
            this@VkBrowserView.showBannerAdView(bannerAdView, bannerParams)

        override fun hideBannerAdView() = this@VkBrowserView.hideBannerAdView()

        override fun isCurrentBannerAdShowing(): Boolean = this@VkBrowserView.isCurrentBannerAdShowing()
    }

    //region lifecycle

    fun onCreate(perfState: BrowserPerfState) {
        this.perfState = perfState
        presenter.statusNavBarController = controllers.statusNavBarController
        presenter.commandsController = controllers.commandsController
        presenter.analytics?.let { controllers.commandsController.setAnalytics(it) }
    }

    fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }

    fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        browser.state.view?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            frame.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        contentContainer = frame
        return frame
    }

    fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, retry: () -> Unit): View {
        val ctx = inflater.context
        val column = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        column.addView(ImageView(ctx).apply { id = R.id.vk_app_error_icon })
        column.addView(TextView(ctx).apply { id = R.id.vk_apps_error_text; gravity = Gravity.CENTER })
        column.addView(TextView(ctx).apply { id = R.id.vk_apps_error_description; gravity = Gravity.CENTER })
        column.addView(Button(ctx).apply {
            id = R.id.vk_apps_error_retry
            setText(R.string.vk_apps_error_retry)
            setOnClickListener { retry() }
        })
        column.addView(Button(ctx).apply {
            id = R.id.vk_close_button
            text = ctx.getString(android.R.string.cancel)
            visibility = View.GONE
        })
        return column
    }

    fun onViewCreated() = Unit

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        controllers.commandsController.onActivityResult(requestCode, resultCode, data)
        resulters.toList().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        controllers.commandsController.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_CURRENT_URL, browser.currentUrl())
    }

    fun onPause() {
        bridge.isInBackground = true
        browser.state.view?.onPause()
    }

    fun onResume() {
        bridge.isInBackground = false
        browser.state.view?.onResume()
    }

    fun onDestroyView() {
        browser.state.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        contentContainer = null
        bannerView = null
    }

    fun onDestroy() {
        disposables.dispose()
        controllers.commandsController.onDestroy()
        if (presenter.appId != -1L) presenter.openAppListeners.forEach { it.onWebAppClose(presenter.appId) }
        if (!browser.state.isStable()) browser.state.recycle()
    }

    fun onConfigurationChanged() {
        controllers.statusNavBarController.reapplyConfig()
    }

    fun subscribeOnOrientationChangeCallback(callback: OnScreenOrientationChangeCallback) {
        if (callback !in orientationCallbacks) orientationCallbacks.add(callback)
    }

    fun unsubscribeOnOrientationChangeCallback(callback: OnScreenOrientationChangeCallback) {
        orientationCallbacks.remove(callback)
    }

    fun onBackPressed(): Boolean = browser.goBack()

    //endregion

    //region loading

    fun doLoadData() {
        val url = getUrlForLoading()
        if (url.isNullOrEmpty()) {
            callback.onWebLoadingError(IllegalStateException("Nothing to load"))
            return
        }
        presenter.onAppLoadingStarted()
        browser.loadUrl(url, presenter.headers)
    }

    /** The cached page's address when the app came from the cache, else the one to open. */
    fun getUrlForLoading(): String? {
        val state = browser.state
        if (state.isRetrievedFromCache && state.isLoaded()) browser.currentUrl()?.let { return it }
        return presenter.urlToLoad ?: presenter.link.ifEmpty { null }
    }

    fun onPageLoaded(dataWasLoaded: Boolean) {
        if (dataWasLoaded) applyStatusBarsConfig()
    }

    fun isRetrievedFromCache(): Boolean = browser.state.isRetrievedFromCache

    fun applyStatusBarsConfig() {
        if (presenter.needApplyLoadingBarConfigs) controllers.statusNavBarController.reapplyConfig()
    }

    //endregion

    //region page requests

    fun registerActivityResulter(activityResulter: ActivityResulter) {
        resulters.add(activityResulter)
    }

    fun unregisterActivityResulter(activityResulter: ActivityResulter) {
        resulters.remove(activityResulter)
    }

    fun release() {
        browser.state.recycle()
    }

    fun setSwipeToCloseEnabled(enabled: Boolean) {
        browser.state.isSwipeToCloseEnabled = enabled
    }

    fun sendRecommendation(
        appId: Long,
        isRecommended: Boolean,
        successCallback: (() -> Unit)?,
        errorCallback: ((Throwable) -> Unit)?,
        showToast: Boolean,
        showErrorToast: Boolean
    ) {
        errorCallback?.invoke(UnsupportedOperationException("Recommendations are not available"))
    }

    fun showAddToHomeScreenDialog() = addToHomeScreen(ShortcutPendingData.ShortcutSource.MENU)

    fun finishApp() = callback.onWebSuccessResult(true)

    fun updateAppInfo() = Unit

    fun addToHomeScreen(source: ShortcutPendingData.ShortcutSource) {
        if (source != ShortcutPendingData.ShortcutSource.MENU) unsupported(JsApiMethodType.ADD_TO_HOME_SCREEN_INFO)
    }

    fun addToCommunity() = Unit

    fun allowNotifications() = unsupported(JsApiMethodType.ALLOW_NOTIFICATIONS)

    fun denyNotifications() = unsupported(JsApiMethodType.DENY_NOTIFICATIONS)

    fun openQr(url: String, title: String, logo: String?) = share(url)

    fun showPrivateGroupConfirmDialog(groupInfo: WebGroupShortInfo) = Unit

    fun isRecommendationHintWouldBeShown(): Boolean = false

    fun showRecommendationDialog() = Unit

    fun addToFavorites() = Unit

    fun injectSurveyJs(jsScript: String) {
        browser.state.view?.evaluateJavascript(jsScript, null)
    }

    fun enableFlashlight(isEnable: Boolean, force: Boolean, noPermissionsCallback: () -> Unit) =
        unsupported(JsApiMethodType.FLASH_SET_LEVEL)

    fun getFlashlightInfo() {
        bridge.sendEventSuccess(JsApiMethodType.FLASH_GET_INFO, JSONObject().put("is_available", false).put("level", 0))
    }

    /** Shares [url] through the system's share sheet. */
    fun share(url: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        val chooser = Intent.createChooser(send, null)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val shared = runCatching { context.startActivity(chooser) }.isSuccess
        if (bridge.isAlreadyRunning(JsApiMethodType.SHARE)) {
            if (shared) bridge.sendEventSuccess(JsApiMethodType.SHARE, JSONObject().put("type", "other"))
            else bridge.sendEventFailed(JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }

    fun requestNotifications() = unsupported(JsApiMethodType.ALLOW_NOTIFICATIONS)

    fun showNotificationsPopup(isGame: Boolean) = Unit

    fun getFriends(isMulti: Boolean, isLists: Boolean) = unsupported(JsApiMethodType.GET_FRIENDS)

    fun showInviteBox(app: WebApiApplication) = unsupported(JsApiMethodType.SHOW_INVITE_BOX)

    fun requestContacts(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication) =
        unsupported(JsApiMethodType.GET_PERSONAL_CARD)

    fun requestPermissions(scopesList: List<String>, groupId: Long?, app: WebApiApplication, callback: VkWebAppPermissionCallback) =
        callback.onAccessDenied()

    fun showCreateSubscriptionBox(app: WebApiApplication, item: String) = unsupported(JsApiMethodType.SHOW_SUBSCRIPTION_BOX)

    fun showCancelSubscriptionBox(app: WebApiApplication, subscriptionId: Int) = unsupported(JsApiMethodType.SHOW_SUBSCRIPTION_BOX)

    fun showResumeSubscriptionBox(app: WebApiApplication, subscriptionId: Int) = unsupported(JsApiMethodType.SHOW_SUBSCRIPTION_BOX)

    fun showLeaderBoard(app: WebApiApplication, userResult: Int, global: Int) = unsupported(JsApiMethodType.SHOW_LEADER_BOARD_BOX)

    fun showOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo) = unsupported(JsApiMethodType.SHOW_ORDER_BOX)

    fun showRequestBox(uid: UserId, message: String, requestKey: String) = unsupported(JsApiMethodType.SHOW_REQUEST_BOX)

    fun sendPayload(appId: Long, groupId: Long, payload: String) = unsupported(JsApiMethodType.SEND_PAYLOAD)

    fun showActionMenu(filters: List<String>) = unsupported(JsApiMethodType.SHOW_ACTION_MENU)

    fun switchButtonAddToProfile(isAdd: Boolean) = unsupported(JsApiMethodType.ADD_TO_PROFILE)

    fun showBannerAdView(bannerAdView: View, bannerParams: BannerAdUiData) {
        val container = contentContainer ?: return
        hideBannerAdView()
        (bannerAdView.parent as? ViewGroup)?.removeView(bannerAdView)
        container.addView(bannerAdView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ))
        bannerView = bannerAdView
        browser.state.isBannerAdShowed = true
    }

    fun hideBannerAdView() {
        bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        bannerView = null
        browser.state.isBannerAdShowed = false
    }

    fun isCurrentBannerAdShowing(): Boolean = bannerView != null && browser.state.isBannerAdShowed

    fun onGameInstalled(app: WebApiApplication) {
        bridge.sendEventSuccess(JsApiMethodType.GAME_INSTALLED, JSONObject().put("result", true))
    }

    /** Answers the page's friends request with the picked users. */
    fun sendFriendsInfo(users: List<UserId>) {
        val ids = JSONArray().apply { users.forEach { put(JSONObject().put("id", it.value)) } }
        bridge.sendEventSuccess(JsApiMethodType.GET_FRIENDS, JSONObject().put("users", ids))
    }

    /** Opens the mini app's menu over the page, when the screen has one. */
    fun showMenuPopup() {
        val anchor = contentContainer ?: return
        callback.getMenuFactory()?.createPopup(anchor)?.show()
    }

    override fun onMenuItemSelected(itemId: Int) {
        when (itemId) {
            R.id.vk_mini_app_share -> share(presenter.link)
            R.id.vk_mini_app_add_to_home -> showAddToHomeScreenDialog()
            else -> Unit
        }
    }

    //endregion

    private fun unsupported(method: JsApiMethodType) {
        bridge.sendEventFailed(method, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }

    companion object {
        private const val KEY_CURRENT_URL = "vk_browser_current_url"

        /** The platform's host; links to it stay inside the browser. */
        @JvmStatic
        val DEFAULT_VK_HOST_URI: String
            get() = VKHost.getHost()
    }
}
