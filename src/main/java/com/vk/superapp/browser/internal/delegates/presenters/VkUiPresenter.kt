/*
 * Drives a mini-app web screen by reading app, URL, location and flag values from the data
 * provider on each property access and turning them into the answers the view asks for. When built
 * with app data, it creates the analytics objects and registers them, plus the core cache, as
 * open-app listeners. onAppLoadingStarted arms a timer on the computation scheduler whose result
 * is delivered on the main thread, and onAppInitialised sets the flag and disposes that timer. If
 * the timer fires first, the no-init error screen is shown unless something suppresses it.
 */
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.internal.bridges.BridgeUtils
import com.vk.superapp.browser.internal.cache.AppStateStoreCached
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.navigation.VkBridgeAnalytics
import com.vk.superapp.navigation.VkBrowserAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

open class VkUiPresenter(
    override val view: VkUiView,
    private val dataProvider: VkUiDataProvider,
) : VkUiView.Presenter {
    /**
     * Pending timer from onAppLoadingStarted, disposed by onAppInitialised so the error check
     * never runs after a timely initialisation.
     */
    private var appLoadTimeout: Disposable? = null
    /**
     * Also backs canShowContent, so content stays hidden until the app reports initialisation.
     */
    private var appInitialised = false

    override var isInDebugMode: Boolean = false

    override var statusNavBarController: StatusNavBarController? = null
    override var commandsController: VkUiCommandsController? = null
    override var analytics: VkAppsAnalytics? = null
    override var bridgeAnalytics: VkBridgeAnalytics? = null
    override var browserAnalytics: VkBrowserAnalytics? = null
    override val openAppListeners: ArrayList<VkWebAppOpenCallback> = arrayListOf()

    override var identityCardData: WebIdentityCardData? = null

    override var isRedirect: Boolean = false
    override var isInErrorState: Boolean = false

    /**
     * Only VkUiData.App sets up analytics; for other data, analytics stays null and
     * onPause/onResume do nothing.
     */
    init {
        val data = dataProvider.data
        if (data is VkUiData.App) {
            setupAppAnalytics(data)
        }
    }

    /**
     * Bridge and browser analytics are created only when SuperappBrowserCore.isPublic is false;
     * otherwise they stay null.
     */
    private fun setupAppAnalytics(data: VkUiData.App) {
        val app = data.app
        val analytics =
            VkAppsAnalytics(
                appId = app.id,
                isHtmlGame = app.isHtmlGame,
                source = data.source,
                trackCode = app.trackCode,
                originalUrl = data.originalUrl,
                urlToLoad = data.urlToLoad,
            )
        openAppListeners.add(analytics)
        openAppListeners.add(SuperappBrowserCore.cache())
        this.analytics = analytics
        if (!SuperappBrowserCore.isPublic) {
            bridgeAnalytics =
                VkBridgeAnalytics(
                    app = data.app,
                    url = data.urlToLoad,
                )
            browserAnalytics =
                VkBrowserAnalytics(
                    app = data.app,
                )
        }
    }

    override fun onAppInitialised() {
        appInitialised = true
        appLoadTimeout?.dispose()
    }

    // Shows the error screen if the app does not report initialisation in time
    override fun onAppLoadingStarted() {
        // Reset so that a reload needs a fresh initialisation report before content is shown.
        appInitialised = false
        appLoadTimeout =
            Completable
                .timer(APP_INIT_TIMEOUT, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showNoAppInitErrorIfNeeded() }, { WebLogger.e(it) })
    }

    /**
     * Builds a query fragment from the "params" object, prefixing each pair with "&". For example,
     * {"params":{"a":1,"b":"x y"}} gives "&a=1&b=" followed by encodeForUrl("x y"). A missing
     * params object gives "". Pair order follows the JSONObject key iteration.
     */
    override fun processParamsFromJson(jsonObject: JSONObject): String {
        val params = jsonObject.optJSONObject("params") ?: return ""
        val sb = StringBuilder()
        val keys = params.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                val value = BridgeUtils.encodeForUrl(params.get(key).toString())
                sb.append("&").append(key).append("=")
                    .append(value)
            } catch (e: JSONException) {
                // A key whose value cannot be read is skipped and the rest are still appended.
                continue
            }
        }
        return sb.toString()
    }

    /**
     * The screen is suppressed when an error is already shown, when the app initialised in time,
     * or in debug mode.
     */
    private fun showNoAppInitErrorIfNeeded() {
        if (!isInErrorState && !appInitialised && !isInDebugMode) {
            view.showNoAppInitErrorScreen()
        }
    }

    override fun updateApp(app: WebApiApplication) {
        // Applies only to non-internal apps backed by VkUiAppDataProvider; the data is replaced by
        // a copy with the new app, keeping its other fields.
        if (!isApp || dataProvider !is VkUiAppDataProvider) return
        dataProvider.data = dataProvider.data.copy(app = app)
    }

    override fun updateLocation(location: String?) {
        dataProvider.location = UrlFragment(location)
    }

    override fun onPause() {
        analytics?.appPaused()
    }

    override fun onResume() {
        analytics?.appStarted()
    }

    override fun optionalApp(): WebApiApplication? = dataProvider.app

    /**
     * Throws IllegalStateException with "Application is null!" when the provider has no app.
     */
    override fun requireApp(): WebApiApplication = checkNotNull(dataProvider.app) { "Application is null!" }

    override val sourceUrl: String?
        get() = view.getSourceUrl()

    override val isHtmlGame: Boolean
        get() = dataProvider.isHtmlGame

    override val canShowContent: Boolean
        get() = appInitialised

    override val needApplyLoadingBarConfigs: Boolean
        get() = true

    override val appId: Long
        get() = dataProvider.appId

    override val dialogId: Long?
        get() = dataProvider.dialogId

    override val link: String
        get() = dataProvider.linkToLoad

    override val location: UrlFragment?
        get() = dataProvider.location

    override val headers: Map<String, String>?
        get() = dataProvider.httpHeaders

    override val entryPoint: MiniAppEntryPoint
        get() = dataProvider.entryPoint

    /**
     * True only when an app exists and isInternalVkUi is false, so a null app gives false.
     */
    override val isApp: Boolean
        get() = dataProvider.app?.isInternalVkUi == false

    /**
     * When isApp is true the app is non-null, so requireApp does not throw here; a null app counts
     * as internal.
     */
    override val isInternal: Boolean
        get() = !isApp || requireApp().isInternalVkUi

    /**
     * False when the feature set or the redesign feature is null, or when the screen is not a
     * non-internal app.
     */
    override val canShowNewNavigationInMiniApps: Boolean
        get() =
            superappBrowserFeatures
                ?.miniAppsNavigationRedesignFeature
                ?.let { it.isFeatureAvailable && isApp } == true

    override val shouldAppendVkUiQueries: Boolean
        get() = dataProvider.shouldAppendVkUiQueries

    override val needUpdateCurrentUrl: Boolean
        get() = isApp || canCacheInternalApp

    /**
     * Decided by AppStateStoreCached for the current app, which may be null.
     */
    override val canCacheInternalApp: Boolean
        get() = AppStateStoreCached.canCacheInternalApp(optionalApp())

    override val urlToLoad: String?
        get() {
            val isInternal = dataProvider.app?.isInternalVkUi ?: false
            val url = dataProvider.urlToLoad
            val urlOverrider = SuperappBrowserCore.debugConfig.browserUrlOverrider
            // The debug overrider is used only when both the URL and the overrider are non-null; a
            // null app is passed as not internal.
            return if (url != null && urlOverrider != null) urlOverrider.overrideUrl(isInternal, url) else url
        }

    override val isFavorite: Boolean
        get() = dataProvider.isFavorite

    override val canShowAppRecommendations: Boolean
        get() {
            // Recommendations need the feature to be available, the app to be allowed, and the app
            // not to be an HTML game.
            if (superappBrowserFeatures?.miniAppRecommendationFeature?.isFeatureAvailable != true) return false
            val isAppAllowed =
                if (superappBrowserFeatures?.miniAppRecommendationFeature?.isFeatureAvailable == true) {
                    // A missing or empty list of app ids allows recommendations for every app
                    val allowedAppIds =
                        superappBrowserFeatures?.miniAppRecommendationFeature?.value
                            ?.split(Regex(","))
                            ?.map { it.trim() }
                            ?.dropLastWhile { it.isEmpty() }
                    // For the value "1, 2,", the split gives ["1"," 2",""], trimming gives
                    // ["1","2",""], and dropLastWhile removes the trailing "" to leave ["1","2"],
                    // so appId 2 is allowed and appId 3 is not.
                    allowedAppIds.isNullOrEmpty() || allowedAppIds.indexOf(appId.toString()) > -1
                } else {
                    false
                }
            return isAppAllowed && !isHtmlGame
        }

    companion object {
        /**
         * Seconds to wait for onAppInitialised before the no-init error check runs.
         */
        private const val APP_INIT_TIMEOUT = 30L
    }
}
