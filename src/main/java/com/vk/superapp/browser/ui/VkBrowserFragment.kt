/*
 * Hosts a web page or mini-app inside a fragment. The companion factories write launch data into
 * arguments, and initData turns it into VkUiData on first access. A chain of lazy properties then
 * builds from it a data provider, a presenter, a JS bridge, a web view provider, the browser, a
 * commands controller and the browser view. Lifecycle callbacks and most VkUiView members are
 * forwarded to the browser view, while the fragment switches visibility among three stacked child
 * views (loading, content and error) as loading moves on. The nested Callback receives browser
 * events and calls back into the fragment to reveal content, report errors, route links and record
 * timings in perfState. Arguments must be set before the lazy chain is touched, and onCreate both
 * creates perfState and forces that chain.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.vk.api.sdk.VKHost
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setMarginBottom
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.util.OsUtil
import com.vk.core.util.Screen
import com.vk.core.util.VkLinkUtils
import com.vk.dto.common.id.UserId
import com.vk.navigation.ActivityResulter
import com.vk.palette.VkThemeHelperBase
import com.vk.palette.VkThemeHelperBridge
import com.vk.permission.PermissionHelper
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppPlaceholderInfo
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.SuperappContext
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.error.ApplicationNotAvailableException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.VkJsInterfaceProvider
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkGameBridge
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.browser.VkWebBrowser
import com.vk.superapp.browser.internal.cache.AppStateStoreCached
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.data.BrowserPerfStateHelper
import com.vk.superapp.browser.internal.data.StatusNavBarConfig
import com.vk.superapp.browser.internal.delegates.VkHtmlGameView
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.delegates.presenters.VkHtmlGamePresenter
import com.vk.superapp.browser.internal.delegates.presenters.VkUiAppDataProvider
import com.vk.superapp.browser.internal.delegates.presenters.VkUiDataProvider
import com.vk.superapp.browser.internal.delegates.presenters.VkUiPageDataProvider
import com.vk.superapp.browser.internal.delegates.presenters.VkUiPresenter
import com.vk.superapp.browser.internal.ui.identity.VkIdentityController
import com.vk.superapp.browser.internal.ui.identity.VkIdentityControllerImpl
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutActivity
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPendingData
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarControllerImpl
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarControllerImplApi23
import com.vk.superapp.browser.links.DefaultSuperappLinksHandler
import com.vk.superapp.browser.links.SuperappLinksHandler
import com.vk.superapp.browser.ui.menu.VkBrowserMenuFactory
import com.vk.superapp.browser.ui.router.BaseBrowserSuperrappUiRouter
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.browser.ui.webview.VkUiDynamicWebViewProvider
import com.vk.superapp.browser.ui.webview.contract.VkWebViewProvider
import com.vk.superapp.browser.utils.VkUiPermissionGranted
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.errors.NoAppInitException
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.perf.BrowserPerfState
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.navigation.VkBrowserNavigationAnalytics
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Фрагмент для запуска веб приложений или просмотра страниц по ссылкам.
 *
 * @see [VkBrowserFragment.newInstance]
 *
 */
@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
open class VkBrowserFragment : Fragment(), VkUiView, VkUiView.BannerAd, VkHtmlGameView,
    VkBrowserView.OnScreenOrientationChangeCallback {

    /**
     * Фабрика методов для [VkBrowserFragment] по созданию экземпляров объектов
     */
    public companion object {

        /**
         * Создание экземпляра [VkBrowserFragment] для веб-приложений ВКонтакте.
         *
         * @param app информация о веб-приложении
         * @param viewUrl ссылка запуска веб-приложения.
         * @param ref параметр запуска веб-приложения.
         * @param originalUrl исходная ссылка на веб-приложение.
         * @param dialogId Идентификатор диалога, из которого запущено веб-приложение.
         * @param isNested параметр отвечает за запуск веб-приложения во вложенном [VkBrowserFragment].
         *
         */
        public fun newInstance(
            app: WebApiApplication,
            viewUrl: String? = "",
            ref: String? = null,
            originalUrl: String? = null,
            dialogId: Long? = null,
            isNested: Boolean = false
        ): VkBrowserFragment {
            // These keys are read back by initData, onAttach and sendNavigationAnalytics. The
            // presence of "app" is what makes initData build VkUiData.App instead of a page.
            val args = Bundle().apply {
                putString("key_url", viewUrl)
                putString("key_title", app.title)
                putString("original_url", originalUrl)
                putString("key_ref", ref)
                putParcelable("app", app)
                putLong("key_application_id", app.id)
                putBoolean("key_is_nested", isNested)
                // dialog_id is written only for a non-null id. initData reads an absent key as 0
                // and turns 0 into null, so passing null and passing 0 end up the same.
                dialogId?.let { putLong("dialog_id", it) }
            }
            return VkBrowserFragment().apply {
                arguments = args
            }
        }

        /**
         * Создание экземпляра [VkBrowserFragment] для веб-приложений ВКонтакте.
         *
         * @param url ссылка запуска веб-приложения.
         * @param appId идентификатор приложения.
         *
         */
        public fun newInstance(url: String, appId: Long): VkBrowserFragment {
            // Only the url and the application id go into arguments. With no "app" key, initData
            // builds a VkUiData.Page for this url.
            return VkBrowserFragment().apply {
                arguments = createArgs(url, appId)
            }
        }

        /**
         * Создание экземпляра [VkBrowserFragment] для веб-приложений ВКонтакте.
         *
         * @param url ссылка запуска веб-приложения.
         *
         * @param successHandler callback, вызывающийся при успешной загрузке данных о приложении по ссылке.
         * @param errorHandler callback, вызывающийся при ошибке загрузки.
         *
         */
        public fun newInstance(
            url: String,
            successHandler: (VkBrowserFragment) -> Unit,
            errorHandler: (Throwable) -> Unit
        ) {
            // The app is resolved asynchronously and this overload returns nothing. The built
            // fragment reaches the caller only through successHandler, and any failure of the
            // request only through errorHandler.
            superappApi.app.sendAppResolveByUrl(url)
                .subscribe({
                    val fragment = newInstance(
                        url = it.embeddedUrl.viewUrl,
                        appId = it.app.id
                    )
                    // Adding the resolved app after createArgs makes the "app" key present.
                    // is_vk_ui_page is absent and defaults to true, so initData builds
                    // VkUiData.App from this app rather than a page for the url.
                    fragment.arguments?.putParcelable("app", it.app)
                    successHandler(fragment)
                }) {
                    errorHandler(it)
                }
        }

        /**
         * Создание экземпляра [VkBrowserFragment] для не веб-приложений ВКонтакте.
         * @param notVkUiUrl ссылка запуска стороннего ресурса.
         * @param httpHeaders дополнительные заголовки для запроса.
         *
         */
        public fun newInstance(
            notVkUiUrl: String,
            httpHeaders: HashMap<String, String> = HashMap()
        ): VkBrowserFragment = VkBrowserFragment().apply {
            // Uses the unknown app id and marks the data as not a VK UI page. As a result,
            // initData always takes its Page branch and carries these custom headers.
            arguments = createArgs(notVkUiUrl, VkUiAppIds.APP_ID_UNKNOWN.id).apply {
                // HashMap is Serializable. initData reads it back with getSerializable, casts it
                // to Map, and falls back to an empty map if it is missing.
                putSerializable("custom_headers", httpHeaders)
                putBoolean("is_vk_ui_page", false)
            }
        }

        /**
         * Создание [Bundle] для запуска внешних страниц.
         *
         * @param url ссылка запуска веб-приложения.
         *
         * @param appId Идентификатор приложения.
         * По умолчанию, используется [VkUiAppIds.deprecatedGetAppIdByStaticUrl].
         *
         */
        public fun createArgs(
            url: String,
            appId: Long = VkUiAppIds.deprecatedGetAppIdByStaticUrl(url).id
        ): Bundle {
            // The capacity of 2 matches the two entries. When appId is omitted, its default is
            // worked out from the url by VkUiAppIds.deprecatedGetAppIdByStaticUrl at call time.
            return Bundle(2).apply {
                putString("key_url", url)
                putLong("key_application_id", appId)
            }
        }
    }

    /**
     * Called by the theme observer whenever the theme changes. It makes browserView re-run its
     * configuration handling so the page picks up the new theme.
     */
    private fun onThemeChanged() {
        browserView.onConfigurationChanged()
    }

    /**
     * onCreate registers this with addOnThemeChangedWeakObserver, and onDestroy removes it.
     * Holding it in a field keeps a strong reference to it for as long as the fragment lives.
     */
    private val themeChangedObserver = VkThemeHelperBridge.OnThemeChangedObserver(::onThemeChanged)

    //region properties

    private lateinit var perfState: BrowserPerfState

    private var statusBarChangeListener: StatusNavBarController.OnChangeListener? = null

    /**
     * Поддерживается ли вложенная прокрутка
     */
    protected var supportsNestedScroll: Boolean = false

    /**
     * Запущен ли фрагмент как вложенный
     */
    protected var isNested: Boolean = false

    /**
     * Были ли уже загружены данные
     */
    protected var dataWasLoaded: Boolean = false

    /**
     * The three child views exist only between onCreateView and onDestroyView. Every visibility
     * change goes through ?., so calls made when no view exists do nothing.
     */
    private var contentView: View? = null
    private var loadingView: View? = null
    private var errorView: View? = null

    /**
     * Set in onAttach to the context wrapped by styledSak and cleared in onDetach. The getContext
     * override returns this field, so the context is null outside that window.
     */
    private var styledContext: Context? = null

    /**
     * Данные для открытия ссылки в [VkBrowserFragment]
     */
    protected val data: VkUiData by lazy {
        // Built once, on first access, from the fragment arguments. checkNotNull throws if
        // arguments are still null at that moment.
        checkNotNull(arguments) { "Initialization before onAttach!" }.run {
            initData(this)
        }
    }

    /**
     * Callback
     */
    protected open val callback: Callback by lazy { Callback(this) }

    /**
     * Кэш приложений
     */
    protected open val appsCacheManager: AppsCacheManager = SuperappBrowserCore.cache()

    /**
     * Провайдер javascript
     */
    protected open val jsProvider: VkJsInterfaceProvider = object : VkJsInterfaceProvider {
        // Each get() builds a new interface that exposes bridge to the page under the name
        // "AndroidBridge". Reading bridge here forces the bridge, and through it the presenter, to
        // be created.
        override fun get(): JavascriptInterface = JavascriptInterface("AndroidBridge", bridge)
    }

    /**
     * Провайдер веб-вью
     */
    protected val webViewProvider: VkWebViewProvider by lazy { provideWebView(requireContext()) }

    /**
     * Методы javascript.
     */
    protected val bridge: JsVkBrowserBridge by lazy { provideBridge() }

    /** The page's bridge, for the screen's helpers (identity requests). */
    internal fun browserBridge(): JsVkBrowserBridge = bridge

    /**
     * Провайдер данных для [VkUiView]
     */
    protected val dataProvider: VkUiDataProvider by lazy { provideVkUiDataProvider(data) }

    /**
     * Представление для приложения в [VkBrowserFragment]
     */
    protected val presenter: VkUiPresenter by lazy { providePresenter(dataProvider) }

    /**
     * Контроллер статус-строки
     */
    protected val statusBarController: StatusNavBarController by lazy {
        // The implementation is picked by OS version in provideStatusNavBarController. It is built
        // lazily, when browserView is first created.
        provideStatusNavBarController(
            this
        )
    }

    /**
     * Браузер [VkBrowser]
     */
    protected val browser: VkBrowser by lazy { provideBrowser(dataProvider, callback, webViewProvider) }

    /**
     * Контроллер команд
     */
    protected val commandsController: VkUiCommandsController by lazy {
        // Creating this forces browser, which in turn needs dataProvider, presenter and
        // webViewProvider. webViewProvider calls requireContext, so this chain can only be built
        // while the fragment is attached.
        provideVkUiCommandsController(
            fragment = this,
            callback = callback,
            browser = browser
        )
    }

    /**
     * Представление [VkBrowserView] для отображения [VkBrowser]
     */
    protected val browserView: VkBrowserView by lazy {
        // First read in onCreate. That read builds the whole chain: data, dataProvider, presenter,
        // statusBarController, webViewProvider, browser, commandsController, and then the view
        // itself.
        provideBrowserView(
            fragment = this,
            callback = callback,
            browser = browser,
            presenter = presenter,
            statusBarController = statusBarController,
            commandsController = commandsController
        )
    }

    /**
     * Контроллер проверки данных пользователя.
     */
    protected val identityController: VkIdentityController by lazy {
        // Built on the first identity request, which comes from Callback.onWebRequestContacts or
        // Callback.onWebIdentityContext.
        provideIdentityController()
    }

    /**
     * Обработка [VkUiView]
     */
    public override var closer: (VkUiCloseData) -> Unit = {
        activity?.onBackPressed()
    }

    /**
     * Делегирование обработки для [VkUiView]
     */
    public override val bannerAd: VkUiView.BannerAd by lazy { browserView.bannerAd }

    //endregion

    //region overridden methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance always starts with a fresh BrowserPerfState. Only a first creation
        // can pick up "perf_state" from arguments, and it falls back to a new state when that key
        // is missing.
        perfState = if (savedInstanceState != null) {
            BrowserPerfState()
        } else {
            arguments?.getParcelable("perf_state") ?: BrowserPerfState()
        }
        // Records the screen-open point before any other event is noted on this perfState.
        perfState.noteScreenOpen()
        // This first read of browserView builds the lazy chain. It relies on the arguments, and on
        // the context and nested-scroll flags set in onAttach.
        browserView.onCreate(perfState)
        (superappUiRouter as? BaseBrowserSuperrappUiRouter)?.addFragmentProvider(this)
        // This may add a listener to presenter.openAppListeners. It has to run before
        // onCreateView, which is where those listeners receive onWebAppOpen.
        sendNavigationAnalytics()
        // Paired with removeOnThemeChangedObserver in onDestroy.
        VkThemeHelperBase.addOnThemeChangedWeakObserver(themeChangedObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The orientation comes from the app's screenOrientation and is applied only for app data.
        // Plain pages leave the activity orientation unchanged.
        if (presenter.isApp) {
            requestOrientationForApp(presenter.requireApp().screenOrientation)
        }
        // Skips the listeners when appId is -1, the value initData uses when arguments carry no
        // application id.
        if (presenter.appId != -1L) {
            presenter.openAppListeners.forEach {
                it.onWebAppOpen(presenter.appId)
            }
        }

        // The root is a full-size FrameLayout with the three children stacked in order: content,
        // then loading, then error, with error drawn on top. Which one the user sees depends only
        // on visibility, which showContent, showLoading and showError switch.
        return FrameLayout(inflater.context)
            .apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
            .also { view ->
                loadingView = browserView.onCreateLoadingView(inflater, container)
                // savedInstanceState is passed on so browserView can restore its content state.
                contentView = browserView.onCreateContentView(inflater, container, savedInstanceState)
                // The error view's retry action calls loadData. That shows content at once if
                // dataWasLoaded is true, and otherwise starts a new load.
                errorView = browserView.onCreateErrorView(inflater, container, { loadData() })

                // Fixed ids for the three children. bindErrorView looks up the widgets inside
                // errorView by their own, separate ids.
                contentView?.id = R.id.vk_browser_content
                loadingView?.id = R.id.vk_browser_loading
                errorView?.id = R.id.vk_browser_error

                view.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }.also {
                // Registered with viewLifecycleOwner, so the callback goes away with each view and
                // a fresh, enabled one is added for the next view.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback())
            }
    }

    /**
     * The result is forwarded to browserView after the platform handling, so requests browserView
     * started itself get their answers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        browserView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both flags must be read here rather than later. provideWebView, reached from the lazy
        // chain in onCreate, passes them to VkUiDynamicWebViewProvider. No companion factory
        // writes key_supports_nested_scroll, so it stays false unless a caller adds it.
        isNested = arguments?.getBoolean("key_is_nested", false) ?: false
        supportsNestedScroll = arguments?.getBoolean("key_supports_nested_scroll", false) ?: false
        // Keeping the styled wrapper lets getContext, and everything built from it, use the styled
        // context.
        context.styledSak().also { styledContext = it }
    }

    /**
     * Tears down in the reverse order of onCreate: browserView first, then the router registration
     * and the theme observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        browserView.onDestroy()
        (superappUiRouter as? BaseBrowserSuperrappUiRouter)?.removeFragmentProvider(this)
        VkThemeHelperBase.removeOnThemeChangedObserver(themeChangedObserver)
    }

    /**
     * The view references are dropped before browserView.onDestroyView, so later visibility calls
     * become no-ops instead of touching detached views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        contentView = null
        loadingView = null
        errorView = null
        browserView.onDestroyView()
    }

    /**
     * After this, getContext returns null. Callback paths that check fragment.context, such as
     * openBrowser and link handling, then do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        styledContext = null
    }

    /**
     * Pause and resume map to the background and foreground notifications, each of which informs
     * both browserView and presenter.
     */
    override fun onPause() {
        super.onPause()
        notifyAppBackground()
    }

    /**
     * The orientation callback is subscribed only while the fragment is started, and onStop
     * removes it again.
     */
    override fun onStart() {
        super.onStart()
        browserView.subscribeOnOrientationChangeCallback(this)
    }

    override fun onStop() {
        super.onStop()
        browserView.unsubscribeOnOrientationChangeCallback(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded to browserView after the platform handling.
        browserView.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        notifyAppForeground()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // browserView adds its own state to the same bundle that onCreateView later hands back to
        // onCreateContentView.
        browserView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // browserView gets its view-created step before the loaded state is read and any loading
        // starts.
        browserView.onViewCreated()

        // A browser whose state already reports loaded, for example one restored from cache, makes
        // loadData skip straight to showContent without reloading.
        dataWasLoaded = browserView.browser.state.isLoaded()

        // presenter.isInErrorState is set by onError and outlives the view. A new view over a
        // failed presenter therefore shows the error screen again, with a generic exception,
        // instead of retrying.
        if (presenter.isInErrorState) {
            showError(IllegalStateException("The browser is already in the error state"))
        } else {
            loadData()
        }

        // Ad targeting data is set only for app data. It is built from the signed-in user's id (as
        // a string), gender flag and age, together with the app's preloadAd setting.
        val app = presenter.optionalApp()
        if (app != null) {
            val female = superappAuth.isFemale()
            val age = superappAuth.getAge()
            val userId = superappAuth.getAuth().userId.toString()
            val adData = AdUserData(userId, female, age)

            browserView.browser.setAdvertisementData(adData, app.preloadAd)
        }

        // A banner that was already showing in a browser taken from cache is resumed. When no
        // context is available, the resume is skipped.
        if (browser.state.isRetrievedFromCache && browser.state.isBannerAdShowed) {
            context?.let {
                browserView.browser.resumeBannerAd(it)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // The inflater is wrapped with styledSak, so every view inflated for this fragment uses
        // the styled theme.
        return super.onGetLayoutInflater(savedInstanceState).styledSak()
    }

    /**
     * From here on, most VkUiView members delegate straight to browserView, and the fragment adds
     * no behaviour of its own.
     */
    override fun registerActivityResulter(activityResulter: ActivityResulter) =
        browserView.registerActivityResulter(activityResulter)

    override fun unregisterActivityResulter(activityResulter: ActivityResulter) =
        browserView.unregisterActivityResulter(activityResulter)

    override fun release() = browserView.release()

    override fun setSwipeToCloseEnabled(enabled: Boolean) =
        browserView.setSwipeToCloseEnabled(enabled)

    override fun sendRecommendation(
        appId: Long,
        isRecommended: Boolean,
        successCallback: (() -> Unit)?,
        errorCallback: ((Throwable) -> Unit)?,
        showToast: Boolean,
        showErrorToast: Boolean
    ) = browserView.sendRecommendation(appId, isRecommended, successCallback, errorCallback, showToast, showErrorToast)

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    override fun activity(): Activity? = activity

    override fun showAddToHomeScreenDialog() = browserView.showAddToHomeScreenDialog()
    override fun getSourceUrl(): String? {
        // No companion factory writes key_source_url, so this is null unless a caller puts it into
        // the arguments.
        return arguments?.getString("key_source_url", null)
    }

    override fun getContext(): Context? {
        // Overrides Fragment.getContext, so requireContext and every context read in this class
        // get the styled context, or null outside the onAttach to onDetach window.
        return styledContext
    }

    override fun finishApp() = browserView.finishApp()
    override fun updateAppInfo() = browserView.updateAppInfo()
    override fun addToHomeScreen(source: ShortcutPendingData.ShortcutSource) =
        browserView.addToHomeScreen(source)

    override fun addToCommunity() = browserView.addToCommunity()
    /**
     * Uses the same orientation mapping that onCreateView applies from the app's
     * screenOrientation.
     */
    override fun changeScreenOrientation(screenOrientation: Int) =
        requestOrientationForApp(screenOrientation)

    override fun allowNotifications() = browserView.allowNotifications()
    override fun denyNotifications() = browserView.denyNotifications()
    override fun openQr(url: String, title: String, logo: String?) =
        browserView.openQr(url, title, logo)

    override fun showPrivateGroupConfirmDialog(groupInfo: WebGroupShortInfo) =
        browserView.showPrivateGroupConfirmDialog(groupInfo)

    override fun isRecommendationHintWouldBeShown() = browserView.isRecommendationHintWouldBeShown()
    override fun showRecommendationDialog() = browserView.showRecommendationDialog()
    override fun addToFavorites() = browserView.addToFavorites()
    override fun injectSurveyJs(jsScript: String) = browserView.injectSurveyJs(jsScript)
    override fun hideBannerAdView() = browserView.hideBannerAdView()
    override fun enableFlashlight(
        isEnable: Boolean,
        force: Boolean,
        noPermissionsCallback: () -> Unit
    ) = browserView.enableFlashlight(isEnable, force, noPermissionsCallback)

    override fun getFlashlightInfo() = browserView.getFlashlightInfo()
    override fun share(url: String) = browserView.share(url)

    override fun requestNotifications() = browserView.requestNotifications()
    override fun showNotificationsPopup(isGame: Boolean) =
        browserView.showNotificationsPopup(isGame)

    override fun getFriends(isMulti: Boolean, isLists: Boolean) =
        browserView.getFriends(isMulti, isLists)

    override fun showInviteBox(app: WebApiApplication) = browserView.showInviteBox(app)
    override fun requestContacts(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication) =
        browserView.requestContacts(requestTypes, identityCard, app)

    override fun requestPermissions(
        scopesList: List<String>,
        groupId: Long?,
        app: WebApiApplication,
        callback: VkWebAppPermissionCallback
    ) = browserView.requestPermissions(scopesList, groupId, app, callback)

    override fun showCreateSubscriptionBox(app: WebApiApplication, item: String) =
        browserView.showCreateSubscriptionBox(app, item)

    override fun showCancelSubscriptionBox(app: WebApiApplication, subscriptionId: Int) =
        browserView.showCancelSubscriptionBox(app, subscriptionId)

    override fun showResumeSubscriptionBox(app: WebApiApplication, subscriptionId: Int) =
        browserView.showResumeSubscriptionBox(app, subscriptionId)

    override fun showLeaderBoard(app: WebApiApplication, userResult: Int, global: Int) =
        browserView.showLeaderBoard(app, userResult, global)

    override fun showOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo) =
        browserView.showOrderBox(app, orderInfo)

    override fun showRequestBox(uid: UserId, message: String, requestKey: String) =
        browserView.showRequestBox(uid, message, requestKey)

    override fun sendPayload(appId: Long, groupId: Long, payload: String) =
        browserView.sendPayload(appId, groupId, payload)

    override fun showActionMenu(filters: List<String>) = browserView.showActionMenu(filters)
    /**
     * The disposable container belongs to browserView. Callback passes it to the links handler so
     * link work shares its lifetime.
     */
    override val disposables: CompositeDisposable
        get() = browserView.disposables

    override fun switchButtonAddToProfile(isAdd: Boolean) =
        browserView.switchButtonAddToProfile(isAdd)

    override fun showBannerAdView(bannerAdView: View, bannerParams: BannerAdUiData) =
        browserView.showBannerAdView(bannerAdView, bannerParams)

    override fun isCurrentBannerAdShowing(): Boolean = browserView.isCurrentBannerAdShowing()

    override fun onGameInstalled(app: WebApiApplication) = browserView.onGameInstalled(app)
    /**
     * Routed through onError, so it is ignored once data has loaded.
     */
    override fun showNoAppInitErrorScreen() = onError(NoAppInitException())
    //endregion

    //region public api
    fun onBackPressed(): Boolean = browserView.onBackPressed()

    fun setStatusBarChangeListener(listener: StatusNavBarController.OnChangeListener) {
        statusBarChangeListener = listener
    }
    //endregion

    //region protected methods
    protected open fun loadData() {
        // Called from onViewCreated and from the error view's retry. Once loaded it only reveals
        // the content; otherwise it shows the loading view and starts loading.
        if (dataWasLoaded) {
            showContent()
            return
        }
        showLoading()
        doLoadData()
    }

    protected open fun doLoadData() {
        // A placeholderInfo on the app means it cannot be opened. The error is shown right away,
        // and bindErrorView renders the placeholder with a reason icon and no retry. Only apps
        // without one, and pages, go on to browserView.doLoadData.
        val app = presenter.optionalApp()
        val phInfo = app?.placeholderInfo
        if (phInfo != null) {
            showError(ApplicationNotAvailableException(phInfo))
        } else {
            browserView.doLoadData()
        }
    }

    protected open fun onDataLoaded() {
        // Reached from Callback.onWebAppInit. HTML games without the redesign feature count as
        // showable at once; everything else waits for presenter.canShowContent.
        val isGame = presenter.isHtmlGame
        val canShowContent = if (isGame && !isRedesignFeatureAvailable()) {
            true
        } else {
            presenter.canShowContent
        }
        // If content cannot be shown yet, nothing changes: the loading view stays visible and
        // dataWasLoaded stays false.
        if (canShowContent) {
            dataWasLoaded = true
            if (presenter.needUpdateCurrentUrl) {
                // When the presenter asks for it, the stored current URL is replaced with
                // browserView's loading URL. onWebShouldOverrideUrlLoading later compares incoming
                // URLs against it.
                browserView.browser.state.updateCurrentUrl(browserView.getUrlForLoading())
            }
            // Re-applies the status and navigation bar config before the content becomes visible.
            presenter.statusNavBarController?.reapplyConfig()
            showContent()
        }
    }

    protected open fun onPageLoaded() {
        // Reached from Callback.onWebLoadingPageFinished. The end of the WebView load is noted
        // before browserView handles the finished page.
        perfState.noteWebViewEndLoad()
        browserView.onPageLoaded(dataWasLoaded)
        // Plain pages (no app and not VK UI) are revealed as soon as the page finishes. App and VK
        // UI content is revealed through onDataLoaded instead.
        if (dataProvider.app == null && !dataProvider.isVkUi) {
            showContent()
        }
        // The success is logged here and again in showContent, together with whether the browser
        // came from cache.
        BrowserPerfStateHelper.logSuccess(perfState, presenter.appId, browserView.isRetrievedFromCache())
    }

    protected open fun onError(cause: Throwable) {
        // A failure that arrives after data has loaded is ignored, so it cannot replace content
        // the user already sees.
        if (dataWasLoaded) {
            return
        }
        // Marking the presenter makes a later onViewCreated show the error again instead of
        // reloading.
        presenter.isInErrorState = true
        dataWasLoaded = false
        showError(cause)
    }

    protected open fun showContent() {
        // An HTML game without the redesign feature always shows its views. Otherwise the views
        // are shown only if data has loaded or the presenter allows content. Success is logged
        // even when the views stay hidden.
        val showViews = if (presenter.isHtmlGame && !isRedesignFeatureAvailable()) {
            true
        } else {
            dataWasLoaded || presenter.canShowContent
        }
        if (showViews) {
            // The status bar config is applied before loading is hidden and content is made
            // visible.
            browserView.applyStatusBarsConfig()
            loadingView?.setInvisible()
            contentView?.setVisible()
            errorView?.setInvisible()
        }
        BrowserPerfStateHelper.logSuccess(perfState, presenter.appId, browserView.isRetrievedFromCache())
    }

    protected open fun showLoading() {
        // Content and error are made invisible rather than gone, so the stacked views keep their
        // full-size layout.
        loadingView?.setVisible()
        contentView?.setInvisible()
        errorView?.setInvisible()
    }

    /**
     * True only when the features bridge is present and the flag is true. A missing bridge counts
     * as unavailable.
     */
    private fun isRedesignFeatureAvailable(): Boolean =
        superappBrowserFeatures?.unavailableGamesRedesignFeature?.isFeatureAvailable == true

    protected open fun showError(error: Throwable) {
        // Applies the status bar config, hides loading and content, fills the error view from the
        // throwable, and logs the error with the app id and cache flag.
        browserView.applyStatusBarsConfig()
        loadingView?.setInvisible()
        contentView?.setInvisible()
        errorView?.setVisible()

        errorView?.bindErrorView(error)
        BrowserPerfStateHelper.logError(perfState, error, presenter.appId, browserView.isRetrievedFromCache())
    }

    protected open fun requestOrientationForApp(screenOrientation: Int) {
        // Maps 1 to landscape and 2 to portrait; any other value, such as 0, clears the request.
        // Nothing happens while there is no activity.
        activity?.requestedOrientation = when (screenOrientation) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            2 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    protected open fun notifyAppBackground() {
        // browserView is paused before presenter; the foreground path resumes them in the same
        // order.
        browserView.onPause()
        presenter.onPause()
    }

    protected open fun notifyAppForeground() {
        browserView.onResume()
        presenter.onResume()
    }

    protected open fun initData(args: Bundle): VkUiData {
        // A missing url becomes an empty string, and a missing application id becomes -1.
        val url: String = args.getString("key_url", null).orEmpty()
        val appId: Long = args.getLong("key_application_id", -1)
        val containsApp = args.containsKey("app")
        // Defaults to true. Only the notVkUiUrl factory stores false here.
        val isVkUiPage = args.getBoolean("is_vk_ui_page", true)
        // An unchecked cast: a missing value, or a value that is not a Map, gives an empty header
        // map.
        val customHeaders: Map<String, String> =
            (args.getSerializable("custom_headers") as? Map<String, String>)
                ?: emptyMap()

        // App data is built only when "app" is present and the data is not marked as a non-VK-UI
        // page. A notVkUiUrl bundle that also holds an app still becomes a Page.
        return if (containsApp && isVkUiPage) {
            // Throws if the "app" key is present but its value cannot be read as a parcelable.
            val app: WebApiApplication =
                args.getParcelable("app")
                    ?: throw IllegalStateException(
                        "Bundle doesn't contain Parcelable with key " +
                            "app"
                    )
            val ref = args.getString("key_ref", "")
            // The app's original URL is taken from key_url, the launch URL. The "original_url"
            // argument is read only by sendNavigationAnalytics.
            val originalUrl = args.getString("key_url", "")
            // An absent dialog_id reads as 0, which is turned into null.
            val dialogId = args.getLong("dialog_id").let { if (it != 0L) it else null }

            VkUiData.App(app, originalUrl, ref, dialogId)
        } else {
            // Page data keeps the url, the app id (-1 when absent), the VK UI flag and the custom
            // headers; the third argument is always true here.
            VkUiData.Page(url, appId, true, isVkUiPage, customHeaders)
        }
    }

    /**
     * The state store combines the app cache, the web view provider and the JS provider. Building
     * this reads presenter and asks the UI router for a file chooser tied to this fragment.
     */
    protected open fun provideBrowser(
        dataProvider: VkUiDataProvider,
        callback: VkBrowserView.OnWebCallback,
        webViewProvider: VkWebViewProvider
    ): VkBrowser = VkWebBrowser(
        dataProvider,
        AppStateStoreCached(appsCacheManager, webViewProvider, jsProvider),
        callback,
        webViewProvider,
        presenter,
        superappUiRouter.createWebFileChooser(this)
    )

    protected open fun provideBrowserView(
        fragment: VkBrowserFragment,
        callback: VkBrowserView.OnWebCallback,
        browser: VkBrowser,
        presenter: VkUiView.Presenter,
        statusBarController: StatusNavBarController,
        commandsController: VkUiCommandsController
    ): VkBrowserView {
        // The status bar and commands controllers are bundled into one object for the view.
        // requireContext below means this runs only while the fragment is attached.
        val controllers = VkBrowserViewControllers(
            statusBarController,
            commandsController
        )
        return VkBrowserView(
            requireContext(),
            callback,
            browser,
            presenter,
            controllers
        )
    }

    protected open fun provideIdentityController(): VkIdentityControllerImpl =
        VkIdentityControllerImpl(this)

    protected open fun providePresenter(dataProvider: VkUiDataProvider): VkUiPresenter =
        if (dataProvider.isHtmlGame) {
            VkHtmlGamePresenter(
                this,
                dataProvider
            )
        } else {
            VkUiPresenter(
                this,
                dataProvider
            )
        }

    /**
     * Предоставьте свои методы Javascript.
     */
    protected open fun provideBridge(): JsVkBrowserBridge {
        return when {
            // The cast relies on presenter.isHtmlGame being true only for the VkHtmlGamePresenter
            // that providePresenter chose from dataProvider.isHtmlGame.
            presenter.isHtmlGame -> JsVkGameBridge(presenter as VkHtmlGamePresenter)
            else -> JsVkBrowserBridge(presenter)
        }
    }

    protected open fun provideVkUiCommandsController(
        fragment: Fragment,
        callback: VkBrowserView.OnWebCallback,
        browser: VkBrowser
    ): VkUiCommandsController {
        // The app id and title are read through the browser's JS bridge. A bridge with no
        // presenter gives APP_ID_UNKNOWN and an empty title.
        val bridge = browser.state.js.bridge
        val id = bridge.presenter?.appId ?: VkUiAppIds.APP_ID_UNKNOWN.id
        val appTitle = bridge.presenter?.optionalApp()?.title ?: ""
        // The defaults are copied into a mutable map. putAll lets the callback's custom commands
        // replace defaults with the same key, and a null result keeps only the defaults.
        val commands =
            VkUiCommandsController.defaultCommands(id, fragment, appTitle).toMutableMap()
        val customCommands = callback.onWebCustomCommands(bridge.presenter?.appId ?: VkUiAppIds.APP_ID_UNKNOWN.id)
        customCommands?.run {
            commands.putAll(this)
        }

        return VkUiCommandsController.create(
            browser,
            commands
        )
    }

    /**
     * The when covers both VkUiData kinds, so every data object gets the matching provider.
     */
    protected open fun provideVkUiDataProvider(data: VkUiData): VkUiDataProvider = when (data) {
        is VkUiData.Page -> VkUiPageDataProvider(data)
        is VkUiData.App -> VkUiAppDataProvider(data)
    }

    protected open fun provideWebView(context: Context): VkWebViewProvider =
        VkUiDynamicWebViewProvider(context, isNested, supportsNestedScroll)

    protected open fun provideStatusNavBarController(fragment: Fragment): StatusNavBarController {
        // API 23 and newer use StatusNavBarControllerImplApi23 with this fragment; older versions
        // use the plain implementation.
        return if (OsUtil.isAtLeastMarshmallow()) {
            StatusNavBarControllerImplApi23(fragment)
        } else {
            StatusNavBarControllerImpl()
        }
    }

    /**
     * An open hook that does nothing by default. Callback.onWebHttpError forwards every HTTP error
     * here.
     */
    protected open fun onWebHttpError(url: String, errorCode: Int) = Unit
    //endregion

    //region private api
    /**
     * Подписка навигационной аналитики на открытие веб-приложения.
     */
    private fun sendNavigationAnalytics() {
        val core = SuperappBrowserCore
        // Nothing is registered inside the VK application itself (it only logs a warning) or for
        // non-app pages.
        if (core.isVkApplication) {
            WebLogger.w("Disallow using direct navigation statistic in vk app, skip it")
            return
        }
        if (!presenter.isApp) {
            return
        }
        val originalUrl = requireArguments().getString("original_url", null)
            ?: "https://${VKHost.getHost()}/app${presenter.appId}"
        val openUrl = requireArguments().getString("key_url", null)
            ?: "https://${VKHost.getHost()}/app${presenter.appId}"
        val app = presenter.requireApp()
        // The analytics listener is added only when the core is not public. runCatching swallows
        // any exception from building or adding it.
        if (!core.isPublic) {
            runCatching {
                presenter.openAppListeners.add(
                    VkBrowserNavigationAnalytics(
                        originalUrl,
                        openUrl,
                        app
                    )
                )
            }
        }
    }

    /**
     * Fills the error view in one of two ways. Placeholder errors get a reason icon, the
     * placeholder texts and no retry; any other error gets a generic message with retry.
     */
    private fun View.bindErrorView(error: Throwable) {
        val closeButton = findViewById<View>(R.id.vk_close_button)
        val errorIcon = findViewById<ImageView>(R.id.vk_app_error_icon)
        val errorText = findViewById<TextView>(R.id.vk_apps_error_text)
        val errorDescription = findViewById<TextView>(R.id.vk_apps_error_description)
        val retryButton = findViewById<View>(R.id.vk_apps_error_retry)

        if (error is ApplicationNotAvailableException) {
            val phInfo = error.placeholderInfo

            val hasTitle = phInfo.title.isNotBlank()
            val hasSubtitle = phInfo.subtitle.isNotBlank()

            // Each placeholder reason has its own icon: globe-cross for UNKNOWN, lock for
            // NOT_AVAILABLE, report for BLOCKED.
            val iconRes = when (phInfo.reason) {
                WebAppPlaceholderInfo.Reason.UNKNOWN -> R.drawable.vk_icon_globe_cross_outline_56
                WebAppPlaceholderInfo.Reason.NOT_AVAILABLE -> R.drawable.vk_icon_lock_outline_56
                WebAppPlaceholderInfo.Reason.BLOCKED -> R.drawable.vk_icon_report_outline_56
            }

            errorIcon?.setImageResource(iconRes)

            // With a title, the gap after the icon is 12dp. With only a subtitle it is 4dp, and
            // with neither it is 12dp.
            val spaceAfterIcon = when {
                hasTitle -> Screen.dp(12)
                hasSubtitle -> Screen.dp(4)
                else -> Screen.dp(12)
            }
            errorIcon?.setMarginBottom(spaceAfterIcon)
            errorText?.apply {
                // The text is assigned even when hidden, so a blank title still clears any earlier
                // text.
                setVisibleOrGone(hasTitle)
                text = phInfo.title
            }
            errorDescription?.apply {
                setVisibleOrGone(hasSubtitle)
                text = phInfo.subtitle
            }
            // Unavailable apps get no retry button. The close button is shown only when the
            // presenter cannot use the new mini-app navigation, and a click finishes the app.
            retryButton?.setVisibleOrGone(false)
            closeButton?.setVisibleOrGone(!presenter.canShowNewNavigationInMiniApps)
            closeButton?.setOnClickListener { onCloseButtonClick(it) }
        } else {
            // Generic errors always show the globe icon, the simple loading-error text and retry,
            // and hide the description and the close button.
            errorIcon?.setImageResource(R.drawable.vk_icon_globe_cross_outline_56)
            errorIcon?.setMarginBottom(Screen.dp(12))
            errorText?.apply {
                setVisibleOrGone(true)
                setText(R.string.vk_apps_loading_error_simple)
            }
            errorDescription?.setVisibleOrGone(false)
            retryButton?.setVisibleOrGone(true)
            closeButton?.setVisibleOrGone(false)
        }
    }

    private fun onCloseButtonClick(view: View) {
        finishApp()
    }

    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        /**
         * While browserView consumes back presses the callback stays enabled. Once it returns
         * false, the callback disables itself and re-dispatches to the activity so the next
         * handler runs. It then stays disabled until a new view registers a fresh one.
         */
        override fun handleOnBackPressed() {
            isEnabled = onBackPressed()
            if (!isEnabled) {
                activity?.onBackPressed()
            }
        }
    }
    //endregion

    /**
     * Callback для событий браузера.
     */
    protected open class Callback(
        protected val fragment: VkBrowserFragment
    ) : VkBrowserView.OnWebCallback {

        /**
         * The default link handler, open for subclasses to replace. It is used in
         * onWebShouldOverrideUrlLoading for links the WebView should not load itself.
         */
        protected open val linksHandler: SuperappLinksHandler = DefaultSuperappLinksHandler()

        override fun onWebFriendSelectResult(intent: Intent?) {
            // A null selection result is reported to the page as a GET_FRIENDS failure with
            // USER_DENIED.
            val results: List<UserId>? = superappUiRouter.getFriendSelectedResult(intent)
            if (results != null) {
                fragment.browserView.sendFriendsInfo(results)
            } else {
                fragment.browser.sendFailureEvent(
                    JsApiMethodType.GET_FRIENDS,
                    VkAppsErrors.Client.USER_DENIED
                )
            }
        }

        override fun onWebShowContent() {
            fragment.showContent()
        }

        override fun onWebPostResult(resultCode: Int, data: Intent?) = Unit

        override fun onWebUpdateMenu() = Unit

        override fun openBrowser(url: String) {
            fragment.context?.let {
                // Opens the url in a new VkBrowserActivity; nothing happens while the fragment has
                // no context.
                VkBrowserActivity.startWithVkUi(it, url)
            }
        }

        override fun onWebRequestContacts(identityContext: WebIdentityContext) {
            fragment.identityController.requestIdentity(identityContext)
        }

        override fun onWebIdentityContext(data: Intent?) {
            // The identity context comes from the "arg_identity_context" extra. A null intent or a
            // missing extra skips the request.
            val identityContext: WebIdentityContext? = if (data != null && data.hasExtra(
                    "arg_identity_context"
                )
            ) {
                data.getParcelableExtra("arg_identity_context")
            } else {
                null
            }
            if (identityContext != null) {
                fragment.identityController.requestIdentity(identityContext)
            }
        }

        override fun setStatusBarMode(transparentStatusBar: Boolean) {
            return
        }

        override fun onWebLoadingError(cause: Throwable) {
            fragment.onError(cause)
        }

        override fun onWebLoadingPageFinished() {
            fragment.onPageLoaded()
        }

        override fun onWebLoadingDataComplete() = Unit

        override fun onWebPageCommitVisible() {
            // The page-commit-visible event is recorded on perfState through noteWebViewDnsLookUp.
            fragment.perfState.noteWebViewDnsLookUp()
        }

        override fun onWebRender() {
            fragment.perfState.noteWebViewRender()
        }

        override fun onWebSuccessResult(withFinish: Boolean) {
            // With withFinish, a VkBrowserActivity or ShortcutActivity host is finished. Any other
            // host removes only this fragment, with commitAllowingStateLoss so removal works even
            // after state is saved. requireActivity throws if the fragment is detached.
            if (withFinish) {
                val activity = fragment.requireActivity()
                if (activity is VkBrowserActivity) {
                    fragment.requireActivity().finish()
                } else if (activity is ShortcutActivity) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.fragmentManager
                        ?.beginTransaction()
                        ?.remove(fragment)
                        ?.commitAllowingStateLoss()
                }
            }
        }

        override fun onWebConfigUpdated(config: StatusNavBarConfig) = Unit

        override fun onWebShouldOverrideUrlLoading(url: String): Boolean {
            val uri = Uri.parse(url)

            // A /blocked path opens the ban screen and tells the WebView the load is handled. The
            // ban info is taken from auth, or built from the mini-app's access token and secret,
            // and is then cleared.
            if (uri.path == "/blocked") {
                val banInfo = superappAuth.getBanInfo() ?: BanInfo(
                    null,
                    superappAuth.getAuth(SuperappContext.MiniApp(fragment.presenter.appId)).accessToken,
                    superappAuth.getAuth(SuperappContext.MiniApp(fragment.presenter.appId)).secret
                )
                superappAuth.setBanInfo(null)
                (superappUiRouter as? BaseBrowserSuperrappUiRouter)?.openBannedScreen(banInfo)
                return true
            }

            val presenter = fragment.presenter

            // For apps, a URL equal to the current one, or any redirect, is loaded by the WebView,
            // unless sak_open_external=1 is set. For non-app pages, URLs on the VK hosts stay in
            // the WebView. Every other URL goes to the links handler.
            val useOpenUrl: Boolean = if (presenter.isApp) {
                // если в пользовательской ссылке есть флаг, использовать внешний браузер
                val openExt = uri.getQueryParameter("sak_open_external")?.toIntOrNull() == 1
                !openExt && (url == fragment.browserView.browser.currentUrl() || presenter.isRedirect)
            } else {
                url.contains(VkBrowserView.DEFAULT_VK_HOST_URI) || url.contains("static.vkontakte.com")
            }

            val uriOld = runCatching { Uri.parse(url) }.getOrNull()
            // For games, lastUrlIsLogin is updated on every call, whatever the outcome. Other
            // presenters always allow interception.
            val canInterceptOpen = if (presenter is VkHtmlGamePresenter && uriOld != null) {
                val curIsLogin = VkLinkUtils.isLoginUri(uriOld)
                val lastIsLogin = presenter.lastUrlIsLogin
                presenter.lastUrlIsLogin = curIsLogin
                // переходы на логин, с логина и на внешние ссылки в игре не перехватываются
                !curIsLogin && !lastIsLogin && VkLinkUtils.isInternalUri(uriOld)
            } else true

            val context = fragment.context
            // Returns the handler's result, true when it handled the link. A missing context, or
            // either flag blocking interception, returns false so the WebView loads the URL
            // itself.
            return if (!useOpenUrl && canInterceptOpen && context != null) {
                // если не надо открывать во внешнем браузере, то обработай с помощью линка хендлера
                linksHandler.handleLink(context, url, fragment.disposables)
            } else {
                // если надо открыть во внешнем браузаре, то оставь стандартное поведение
                false
            }
        }

        override fun onWebHttpError(url: String, errorCode: Int) {
            fragment.onWebHttpError(url, errorCode)
        }

        override fun getMenuFactory(): VkBrowserMenuFactory? {
            val enabledCommands = setOf(
                R.id.vk_mini_app_about,
                R.id.vk_mini_app_fave,
                R.id.vk_mini_app_share, // поделиться
                R.id.vk_mini_app_qr, // сделать qr
                R.id.vk_mini_app_notification,
                R.id.vk_mini_app_add_to_home,
                R.id.vk_mini_app_report,
                R.id.vk_mini_app_cache,
                R.id.vk_mini_app_delete
            )
            // A null exclusion set defaults to excluding only the QR item. Removing the excluded
            // ids gives the menu items that are offered.
            val disabledCommands = SuperappBrowserCore.browserConfig.excludeMiniAppsMenu ?: setOf(R.id.vk_mini_app_qr)
            val commands = enabledCommands - disabledCommands
            return VkBrowserMenuFactory(
                fragment.requireContext(),
                fragment.presenter,
                fragment.browserView,
                fragment.browserView,
                commands,
                fragment.browser.state.isDevConsoleShowed
            )
        }

        override fun onWebAppInit() {
            // The init time is noted and the presenter told before onDataLoaded decides whether
            // content can be shown.
            fragment.perfState.noteAppInit()
            fragment.presenter.onAppInitialised()
            fragment.onDataLoaded()
        }

        override fun onWebGameDeleted(withFinish: Boolean) = Unit

        override fun requestAndroidPermissions(permissions: List<String>) {
            permissions.toTypedArray().apply {
                // Only the granted path publishes a VkUiPermissionGranted event, carrying the app
                // id and the permissions converted to VK UI names. Denial has no callback here.
                PermissionHelper.checkAndRequestPermissionsWithCallbackWithoutRationale(
                    context = fragment.context,
                    permissions = this,
                    grantedCallback = {
                        vkUiRxBus.publishEvent(
                            VkUiPermissionGranted(
                                fragment.presenter.appId,
                                VkUiPermissionGranted.Permission.parseAndroidPermissionsToVkUi(permissions)
                            )
                        )
                    }
                )
            }
        }

        /**
         * Reports the presenter flag that onError sets, so the browser side can see that the
         * fragment failed.
         */
        override fun isInErrorState() = fragment.presenter.isInErrorState
    }
}
