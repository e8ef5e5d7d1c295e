/*
 * Drives a web view that opens a page on behalf of a signed-in mail account. initialize()
 * configures the view through the interactor, installs a client with an ordered list of URL
 * handlers, and then loads the address once that account's cookies or session are in place.
 * Handlers and the web view client report back through the ResultReceiver and Observer callbacks
 * implemented here. Those callbacks close the screen, route links into the app, update the title,
 * or send an AUTHENTICATE message to the hosting context. Subclasses can change the handler list,
 * URL filter, chrome client, config key and trusted parameters.
 */
package ru.pelraro.ui.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.fly.app.mail.R
import org.json.JSONObject
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.AuthMessageCallback
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.Message
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.TrustedUrlHostProvider
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.CookieSanitizeManagerImpl
import ru.pelraro.logic.tls.TlsManager
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.RoutedFrom
import ru.pelraro.ui.webview.attach.WebChromeClientWithAttach
import ru.pelraro.ui.webview.attach.WebViewAttachReceiver
import ru.pelraro.ui.webview.handler.CloseUrlHandler
import ru.pelraro.ui.webview.handler.CustomizableUrlHandler
import ru.pelraro.ui.webview.handler.ExternalDomainUrlHandler
import ru.pelraro.ui.webview.handler.InternalApiUrlHandler
import ru.pelraro.ui.webview.handler.MobileAuthUrlHandler
import ru.pelraro.ui.webview.handler.PortalUrlHandler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.UriUtils
import ru.pelraro.utils.getQueryParameterMap
import ru.pelraro.webcomponent.chrometabs.CustomTabDelegateImpl
import ru.pelraro.webcomponent.handler.filter.CustomizableUrlHandlerFilter
import ru.pelraro.webcomponent.handler.filter.DefaultCustomizableUrlHandlerFilter

@LogConfig(logLevel = Level.D, logTag = "AuthorizedWebViewPresenterImpl")
open class AuthorizedWebViewPresenterImpl @JvmOverloads constructor(
    protected val context: Context,
    protected open val webViewInteractor: WebViewInteractor,
    protected open val view: AuthorizedWebViewPresenter.View,
    protected val login: String?,
    url: String,
    private val universalLinkManager: UniversalLinkManager,
    private val changeAccount: Boolean = false
) : AuthorizedWebViewPresenter, ObservableWebViewClient.Observer, CloseUrlHandler.ResultReceiver,
    InternalApiUrlHandler.ResultReceiver, CustomizableUrlHandler.ResultReceiver, MobileAuthUrlHandler.ResultReceiver,
    PortalUrlHandler.ResultReceiver, UniversalLinkHandler.ResultReceiver {
    companion object {
        private val log = Log.getLog(AuthorizedWebViewPresenterImpl::class.java)
        /**
         * Fallback host list for external-domain handling, used when the configuration has no
         * innerDomains entry for getConfigKey().
         */
        private val defaultAllowedHosts = listOf(".*")
    }

    /**
     * Only the constructor sets this address; loadUrlWithCookie reads it on every load and reload.
     */
    protected var url: String = url
        private set

    /**
     * Created lazily, so it is only built when the sanitizeCookies feature is actually used.
     */
    private val cookieSanitizeManager by lazy {
        CookieSanitizeManagerImpl.getSanitizeManager(
            context
        )
    }
    private val webViewAttachReceiver = WebViewAttachReceiver()
    private val webViewConfig = ConfigurationRepository.from(context).configuration.webViewConfig
    private var authMessageCallback: AuthMessageCallback? = null

    /**
     * Without a context that implements AuthMessageCallback, onAuthSuccess still closes the screen
     * but sends no message.
     */
    init {
        if (context is AuthMessageCallback) {
            authMessageCallback = context
        }
    }

    private fun createExternalDomainUrlHandler(): UrlHandler {
        // Lookup example: with getConfigKey() returning "default" and no "default" entry in
        // innerDomains, the handler gets defaultAllowedHosts.
        val hosts = webViewConfig.innerDomains[getConfigKey()] ?: defaultAllowedHosts
        return ExternalDomainUrlHandler(hosts, CustomTabDelegateImpl(context))
    }

    private fun createClient(urlHandlers: List<UrlHandler>): AuthorizedWebViewClient {
        return AuthorizedWebViewClient(urlHandlers, Locator.locate(context, TlsManager::class.java))
    }

    private fun trackUrlLoading(url: String) {
        // Both checks are independent, so a URL matching both the clean-master URL and the
        // add-documents prefix fires both analytics events.
        if (TextUtils.isEmpty(url)) return

        val cleanMasterUrl = ConfigurationRepository.from(context).configuration.cleanMasterUrl
        if (url.contains(cleanMasterUrl)) {
            MailAppDependencies.analytics(context).onCleanMasterLoading()
        }

        val addDocsUrl = context.getString(R.string.add_documents_url)
        if (url.startsWith(addDocsUrl)) {
            MailAppDependencies.analytics(context).onAddDocumentsLoading()
        }
    }

    /**
     * Runs block only once the account is ready. A null login runs it at once with no cookie work.
     * A missing or invalid profile shows the not-authorized state, hides progress and never runs
     * it. With sanitizeCookies enabled, block runs later, from the refresh callback, after the
     * cookies are synced. Otherwise the profile is made the active session and block runs at once.
     */
    private fun withAccountCookie(block: () -> Unit) {
        if (login != null) {
            val commonDataManager = CommonDataManager.from(context)
            val profile = commonDataManager.findProfileByLogin(login)
            if (profile != null && profile.isValid(Authenticator.getAccountManager(context))) {
                // In change-account mode the stored profile is removed before the cookies are
                // prepared, using the profile object already looked up.
                if (changeAccount) {
                    commonDataManager.removeProfile(profile)
                }
                if (commonDataManager.hasFeature(MailFeature.sanitizeCookies, context)) {
                    cookieSanitizeManager.refreshCookies(login, url) {
                        cookieSanitizeManager.syncCookies(login)
                        block()
                    }
                } else {
                    profile.setActiveSessionGlobally(context)
                    block()
                }
            } else {
                view.showNotAuthorized(login)
                view.setProgressVisible(false)
            }
        } else {
            block()
        }
    }

    /**
     * Platform-specific parameters are collected on an empty builder and then merged into the
     * page's existing query.
     */
    protected open fun appendTrustedParams(uri: Uri): Uri {
        val builder = Uri.Builder()
        TrustedUrlHostProvider(context).getPlatformSpecificParams(builder)
        return UriUtils.mergeQueryParameters(uri, builder.build())

    }

    /**
     * The progress indicator shown here is hidden by onPageFinished3, or by withAccountCookie when
     * the account is not authorized.
     */
    open fun setupWebView() {
        view.setProgressVisible(true)
        val urlHandlers = createUrlHandlers().toMutableList()
        // These two handlers are appended after the overridable list, so subclass handlers always
        // come before them.
        urlHandlers.add(InternalApiUrlHandler(this))
        urlHandlers.add(createExternalDomainUrlHandler())
        val client = createClient(
            urlHandlers
        )
        client.addObserver(this)
        webViewInteractor.setWebViewClient(client)
        webViewInteractor.enableJavaScript()
        if (webViewConfig.isWebviewDomStorageEnabled) {
            webViewInteractor.enableDomStorage()
        }
        if (webViewConfig.isDarkThemeEnabled) {
            webViewInteractor.applyForceDark()
        }
        webViewInteractor.setEventsConfig(webViewConfig.eventsConfig)
        observeWebEvents()
        // The third-party-cookies flag controls both settings. When it is false, the mixed content
        // mode is left untouched and third-party cookies are turned off.
        if (isMixedContentAllowed) {
            webViewInteractor.setMixedContentMode2(WebViewInteractor.MixedContentMode.ALWAYS_ALLOW)
        }
        webViewInteractor.setAcceptThirdPartyCookies2(isMixedContentAllowed)
        // The app's user agent is appended to the web view's current one rather than replacing it.
        webViewInteractor.setUserAgent(
            UserAgentConfigurator.appendAppUserAgent(
                webViewInteractor.getUserAgent(),
                context
            )
        )
        webViewInteractor.setWebChromeClient(createChromeClient())
    }

    protected open fun createUrlHandlers(): List<UrlHandler> {
        val urlFilter = createUrlFilter()
        // The configured schemes pass through the overridable filter before CustomizableUrlHandler
        // sees them.
        val filteredSchemes =
            urlFilter.filter(
                ConfigurationRepository.from(
                    context
                )
                    .configuration.webViewConfig.urlSchemesForWebview
            )
        val urlHandlers = ArrayList<UrlHandler>()
        urlHandlers.add(MobileAuthUrlHandler(this))
        urlHandlers.add(CloseUrlHandler(this))
        urlHandlers.add(CustomizableUrlHandler(filteredSchemes, this))
        urlHandlers.add(PortalUrlHandler(this))
        urlHandlers.add(UniversalLinkHandler(universalLinkManager, this))
        return urlHandlers
    }

    protected open fun loadUrlWithCookie() {
        // Catches a RuntimeException raised while the profile is prepared or the load starts, and
        // treats it as unrecoverable for the screen.
        try {
            withAccountCookie {
                webViewInteractor.loadUrl(appendTrustedParams(Uri.parse(url)).toString())
            }
        } catch (e: RuntimeException) {
            log.e("Web view init error on load url with cookie", e)
            view.handleUnrecoverableError()
        }
    }

    override fun onBackPressed() {
        // Once the web view has no history left, back closes the screen.
        if (!webViewInteractor.goBack()) {
            view.close()
        }
    }

    override fun initialize() {
        // Setup has to come first so the client, settings and handlers are installed before the
        // first page load.
        setupWebView()
        trackUrlLoading(url)
        loadUrlWithCookie()
    }

    fun onPageCommitted() = Unit

    override fun start() = Unit

    override fun stop() = Unit

    override fun onPageFinished3(url: String) {
        val title = webViewInteractor.getTitle()
        // An empty page title falls back to the app label.
        view.showTitle(
            if (TextUtils.isEmpty(title))
                context.getString(R.string.app_label_mail)
            else
                title
        )
        view.setProgressVisible(false)
    }

    override fun onFinish() = Unit
    override fun onClose() {
        view.close()
    }

    override fun openIntent(intent: Intent) {
        view.startIntent(intent)
    }

    override fun onInternalApiUrlHandled(url: String) {
        MailAppDependencies.analytics(context).onInternalApiUrlHandled(url)
    }

    override fun onPortalUrlHandled(url: String) {
        val uri: Uri = Uri.parse(url)
        // Analytics gets the URL without its query, for example a portal link with ?token=x is
        // logged with no query; routing still uses the full URI.
        val urlWithoutSensitiveInfo = uri.buildUpon().clearQuery().build().toString()
        MailAppDependencies.analytics(context).onPortalUrlHandled(urlWithoutSensitiveInfo)
        Portal.getRouter().route(uri, RoutedFrom("WebView", true))
    }

    override fun onAuthFail(url: String) = Unit
    override fun onReceivedError3(url: String?) = Unit
    override fun onAuthError(url: String) = Unit
    override fun onAuthSuccess(url: String) {
        // The screen is closed first, and the auth result is then forwarded to the callback.
        onClose()
        val extraBundle = Bundle().also {
            val uri = Uri.parse(url)
            // The query parameters of the redirect URL are copied into a HashMap so they can be
            // stored in the bundle as a Serializable.
            val queryParameters = uri.getQueryParameterMap()
            it.putSerializable("BUNDLE_PARAM_SECSTEP_REDIRECT_PARAMS", HashMap(queryParameters))
        }
        val bundle = Bundle().apply {
            // These keys match what the activity's onMessageHandle reads: authAccount, plus
            // extra_bundle passed on to the pop strategy.
            putString("authAccount", login)
            putString("mailru_accountType", Authenticator.Type.DEFAULT.toString())
            putBundle("extra_bundle", extraBundle)
        }
        authMessageCallback?.onMessageHandle(Message(Message.Id.AUTHENTICATE, bundle))
    }

    override fun getAttachReceiver() = webViewAttachReceiver
    override fun onUrlResult(url: String) {
        // A URL from which no universal link can be extracted is ignored. Otherwise the web view
        // steps back, or the screen closes, before the link is routed in the app.
        val targetUri = universalLinkManager.extractLink(Uri.parse(url)) ?: return
        if (!webViewInteractor.goBack()) {
            view.close()
        }
        Portal.getRouter().route(targetUri, RoutedFrom("WebView", true))
    }

    /**
     * Despite its name, this reads the third-party cookies flag from the web view configuration.
     */
    private val isMixedContentAllowed: Boolean
        get() = ConfigurationRepository.from(context).configuration.webViewConfig.isThirdPartyCookiesEnabled


    protected open fun createUrlFilter(): CustomizableUrlHandlerFilter = DefaultCustomizableUrlHandlerFilter()
    protected open fun createChromeClient() = WebChromeClientWithAttach(webViewAttachReceiver, view)
    open fun getConfigKey() = "default"
    protected open fun observeWebEvents() {
        // The page sends JSON such as {"value":"Inbox"} to set the title to Inbox. Bad JSON or a
        // missing value is logged and leaves the title unchanged.
        webViewInteractor.eventsInterface.subscribe("SET_TITLE") { eventJsonData: String ->
            try {
                val jsonObject = JSONObject(eventJsonData)
                val title = jsonObject.getString("value")

                view.showTitle(title)
            } catch (e: Exception) {
                Log.getLog(this).e(
                    "cant parse event data $eventJsonData", e
                )
            }
        }
    }

    /**
     * Repeats the whole cookie preparation before loading the same URL again, including profile
     * removal in change-account mode.
     */
    protected fun reloadUrl() {
        loadUrlWithCookie()
    }
}
