package com.vk.superapp.browser.internal.delegates

import android.app.Activity
import android.content.Context
import android.view.View
import com.vk.dto.common.id.UserId
import com.vk.navigation.ActivityResulter
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPendingData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.navigation.VkBridgeAnalytics
import com.vk.superapp.navigation.VkBrowserAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/** The screen a mini app or page runs in, as its presenter and bridge see it. */
interface VkUiView {

    var closer: (VkUiCloseData) -> Unit

    val bannerAd: BannerAd

    val disposables: CompositeDisposable

    fun getContext(): Context?

    fun activity(): Activity?

    fun getSourceUrl(): String?

    fun registerActivityResulter(activityResulter: ActivityResulter)

    fun unregisterActivityResulter(activityResulter: ActivityResulter)

    fun release()

    fun setSwipeToCloseEnabled(enabled: Boolean)

    fun sendRecommendation(
        appId: Long,
        isRecommended: Boolean,
        successCallback: (() -> Unit)?,
        errorCallback: ((Throwable) -> Unit)?,
        showToast: Boolean,
        showErrorToast: Boolean
    )

    fun showAddToHomeScreenDialog()

    fun finishApp()

    fun updateAppInfo()

    fun addToHomeScreen(source: ShortcutPendingData.ShortcutSource)

    fun addToCommunity()

    fun changeScreenOrientation(screenOrientation: Int)

    fun allowNotifications()

    fun denyNotifications()

    fun openQr(url: String, title: String, logo: String?)

    fun showPrivateGroupConfirmDialog(groupInfo: WebGroupShortInfo)

    fun isRecommendationHintWouldBeShown(): Boolean

    fun showRecommendationDialog()

    fun addToFavorites()

    fun injectSurveyJs(jsScript: String)

    fun enableFlashlight(isEnable: Boolean, force: Boolean, noPermissionsCallback: () -> Unit)

    fun getFlashlightInfo()

    fun share(url: String)

    fun requestNotifications()

    fun showNotificationsPopup(isGame: Boolean)

    fun getFriends(isMulti: Boolean, isLists: Boolean)

    fun showInviteBox(app: WebApiApplication)

    fun requestContacts(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication)

    fun requestPermissions(
        scopesList: List<String>,
        groupId: Long?,
        app: WebApiApplication,
        callback: VkWebAppPermissionCallback
    )

    fun showCreateSubscriptionBox(app: WebApiApplication, itemId: String)

    fun showCancelSubscriptionBox(app: WebApiApplication, subscriptionId: Int)

    fun showResumeSubscriptionBox(app: WebApiApplication, subscriptionId: Int)

    fun showLeaderBoard(app: WebApiApplication, userResult: Int, global: Int)

    fun showOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo)

    fun showRequestBox(uid: UserId, message: String, requestKey: String)

    fun sendPayload(appId: Long, groupId: Long, payload: String)

    fun showActionMenu(filters: List<String>)

    fun switchButtonAddToProfile(isAdd: Boolean)

    fun showNoAppInitErrorScreen()

    /** The mini app reports, on closing, whether it ran in silent mode; the screen has nothing to update. */
    fun silentModeMiniappClosed(isSilentMode: Boolean) = Unit

    /** The banner ad shown under a mini app. */
    interface BannerAd {
        fun showBannerAdView(bannerAdView: View, bannerParams: BannerAdUiData)

        fun hideBannerAdView()

        fun isCurrentBannerAdShowing(): Boolean
    }

    /** What the bridge and the screen ask of the app being shown. */
    interface Presenter {
        val view: VkUiView
        var isInDebugMode: Boolean
        var statusNavBarController: StatusNavBarController?
        var commandsController: VkUiCommandsController?
        var analytics: VkAppsAnalytics?
        var bridgeAnalytics: VkBridgeAnalytics?
        var browserAnalytics: VkBrowserAnalytics?
        val openAppListeners: ArrayList<VkWebAppOpenCallback>
        var identityCardData: WebIdentityCardData?
        var isRedirect: Boolean
        var isInErrorState: Boolean

        val sourceUrl: String?
        val isHtmlGame: Boolean
        val canShowContent: Boolean
        val needApplyLoadingBarConfigs: Boolean
        val appId: Long
        val dialogId: Long?
        val link: String
        val location: UrlFragment?
        val headers: Map<String, String>?
        val entryPoint: MiniAppEntryPoint
        val isApp: Boolean
        val isInternal: Boolean
        val canShowNewNavigationInMiniApps: Boolean
        val shouldAppendVkUiQueries: Boolean
        val needUpdateCurrentUrl: Boolean
        val canCacheInternalApp: Boolean
        val urlToLoad: String?
        val isFavorite: Boolean
        val canShowAppRecommendations: Boolean

        fun onAppInitialised()
        fun onAppLoadingStarted()
        fun processParamsFromJson(jsonObject: JSONObject): String
        fun updateApp(app: WebApiApplication)
        fun updateLocation(location: String?)
        fun onPause()
        fun onResume()
        fun optionalApp(): WebApiApplication?
        fun requireApp(): WebApiApplication
    }
}
