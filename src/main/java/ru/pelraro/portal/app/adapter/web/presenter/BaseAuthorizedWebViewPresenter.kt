/*
 * Drives an authorized web view and keeps its cookies, query parameters and reloads in step with
 * the active account reported by AuthManager. onCreate registers an account listener and syncs
 * cookies for the active account, and onDestroy removes the listener and turns off the JavaScript
 * interfaces. load turns on the interfaces, subscribes to page events and sets stored cookies
 * before deferring to the base load. Account events all end in onActiveAccountChanged, which
 * records the login, syncs cookies and reloads. currentLogin is the state shared by onCreate,
 * onRestoreState and the account callbacks to decide whether a resync or reload is needed.
 */
package ru.pelraro.portal.app.adapter.web.presenter

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import org.json.JSONObject
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.routing.RoutedFrom
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.portal.app.adapter.web.handler.CloseUrlHandler
import ru.pelraro.portal.app.adapter.web.handler.CustomizableUrlHandler
import ru.pelraro.portal.app.adapter.web.handler.IntentResultReceiver
import ru.pelraro.portal.app.adapter.web.handler.InternalApiUrlHandler
import ru.pelraro.portal.app.adapter.web.handler.MapUrlHandler
import ru.pelraro.portal.app.adapter.web.handler.PortalUrlHandler
import ru.pelraro.portal.app.adapter.web.handler.TelephoneUrlHandler
import ru.pelraro.portal.app.adapter.web.wrapper.BaseWebViewWrapper
import ru.pelraro.webcomponent.chrometabs.CustomTabDelegate
import ru.pelraro.webcomponent.client.AuthorizedWebViewClient
import ru.pelraro.webcomponent.handler.ExternalDomainUrlHandler
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.params.PlatformParamsProvider
import ru.pelraro.webcomponent.presenter.AbstractAuthorizedWebViewPresenter
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter
import ru.pelraro.webcomponent.utils.TlsChecker
import ru.pelraro.webcomponent.utils.UriUtils

@Suppress("ComplexRedundantLet")
open class BaseAuthorizedWebViewPresenter(view: AuthorizedWebViewPresenter.View,
                                          private val webViewWrapper: BaseWebViewWrapper,
                                          open val authManager: AuthManager,
                                          private val customTabDelegate: CustomTabDelegate,
                                          private val packageManager: PackageManager,
                                          open val webConfig: WebConfig,
                                          private val logger: Logger,
                                          open val analytics: Analytics,
                                          paramsProvider: PlatformParamsProvider,
                                          private val sessionCookieProvider: WebSessionCookieProvider,
                                          url: String?,
                                          private val cookieKitFactory: CookieKitFactory,
                                          extraTlsChecker: TlsChecker,
                                          additionalUrlHandler: UrlHandler?) :
    AbstractAuthorizedWebViewPresenter(
        view,
        webViewWrapper,
        sessionCookieProvider,
        paramsProvider,
        webConfig.isWebDOMStorageEnabled,
        url, extraTlsChecker,
        additionalUrlHandler), CloseUrlHandler.ResultReceiver, InternalApiUrlHandler.ResultReceiver, IntentResultReceiver,
    PortalUrlHandler.ResultReceiver {

    private val presenterLogger = logger.createLogger("BaseAuthorizedWebViewPresenter")
    private val webEventsLogger = logger.createLogger("WebEvents")

    override fun isJavaScriptEnabled(): Boolean = true

    // Cache clearing follows the force-dark-mode flag of the config and nothing else.
    override fun shouldClearCache(): Boolean = webConfig.isForceDarkModeEnabled

    override fun getDefaultTitle(): String = webConfig.label

    // Key for picking the inner-domain patterns from webConfig.innerDomains; it is open, so
    // subclasses may choose another entry.
    protected open val defaultKey = "default"

    // Login the cookies were last synced for; null until the first sync, and saved to and restored
    // from the state bundle.
    private var currentLogin: String? = null

    // Forwards each account event to the open methods below, so subclasses can override them; it
    // is added in onCreate and removed in onDestroy, and the two calls must stay paired.
    private val listener = object : AuthManager.AccountsStateListener {

        override fun onAccountAdded(addedAccount: HostAccountInfo) {
            this@BaseAuthorizedWebViewPresenter.onAccountAdded(addedAccount)
        }

        override fun onAccountRemoved(removedAccount: HostAccountInfo) {
            this@BaseAuthorizedWebViewPresenter.onAccountRemoved(removedAccount)
        }

        override fun onActiveAccountChanged(newActiveAccount: HostAccountInfo) {
            this@BaseAuthorizedWebViewPresenter.onActiveAccountChanged(newActiveAccount)
        }

    }

    // Base handlers come first, then these five; the custom handler receives only the configured
    // webview schemes that pass the filter from createUrlHandlerFilter.
    override fun getExtraHandlers(): List<UrlHandler> {
        val filter = createUrlHandlerFilter()

        return super.getExtraHandlers() + mutableListOf(
            CloseUrlHandler(this),
            CustomizableUrlHandler(webEventsLogger, filter.filter(webConfig.urlSchemesForWebview), this),
            TelephoneUrlHandler(packageManager, this, analytics, logger),
            MapUrlHandler(this, analytics, logger),
            PortalUrlHandler(this)
        )
    }

    private fun createExternalDomainUrlHandler(): UrlHandler {
        // With no patterns under defaultKey, the single pattern ".*" is used, which matches any
        // URL string.
        return ExternalDomainUrlHandler(webConfig.innerDomains[defaultKey] ?: allowAllPatterns, customTabDelegate)
    }

    // An added account is handled exactly like an active-account change, so cookies are synced for
    // it and the page reloads.
    open fun onAccountAdded(addedAccount: HostAccountInfo) {
        presenterLogger.info("On account added with account : $addedAccount")
        onActiveAccountChanged(addedAccount)
    }

    // Only logs; removing an account causes no cookie change or reload here.
    open fun onAccountRemoved(removedAccount: HostAccountInfo) {
        presenterLogger.info("On account removed with account : $removedAccount")
    }

    open fun onActiveAccountChanged(newActiveAccount: HostAccountInfo) {
        presenterLogger.info("On active account changed with new account : $newActiveAccount")
        refreshAccount(newActiveAccount)
        load()
    }

    // currentLogin is updated before cookies are synced for the current url, so later login
    // comparisons see the new account; this method does not reload.
    protected fun refreshAccount(account: HostAccountInfo) {
        presenterLogger.info("On refresh account : ${account.login}")
        currentLogin = account.login
        sessionCookieProvider.syncCookies(account, url)
    }

    // A resync and reload happen only when a non-empty login is already held and it differs from
    // the active one. For example, saved "a" and active "b" gives refresh plus load. With no saved
    // state, cookies are synced without a reload, because load is expected to follow. A saved
    // state with an empty login or the same login does nothing.
    override fun onRestoreState(inState: Bundle?) {
        super.onRestoreState(inState)
        presenterLogger.info("On restore state $this")
        inState?.let {
            url = it.getString(EXTRA_URL)
            // The let runs even when the key is missing, so currentLogin is then cleared to null.
            it.getString(EXTRA_LOGIN).let { login -> currentLogin = login }
        }

        val activeAccount = authManager.getActiveAccount()

        activeAccount?.let { account ->
            if (!TextUtils.isEmpty(currentLogin) && account.login != currentLogin) {
                refreshAccount(account)
                load()
            } else if (inState == null) {
                refreshAccount(account)
            }
        }
    }

    // The steps run in order: JS interfaces, event subscription, cookies for a non-null url, base
    // load. Any RuntimeException along the way shows the error view instead of propagating.
    override fun load() {
        try {
            presenterLogger.info("On url opening requested for url : $url")
            webViewWrapper.enableJavascriptInterfaces(webConfig.webEventsConfig)
            observeWebEvents()

            url?.let { cookieKitFactory.create().setCookies(it) }

            super.load()
        } catch (e: RuntimeException) {
            presenterLogger.error("Web view init error on url opening requested", e)
            getView().showError()
        }
    }

    override fun onPageFinished2(url: String) {
        presenterLogger.info("On page loaded for url = $url")

        // Cookies are saved after each finished page and before the base handling runs.
        cookieKitFactory.create().saveCookies(url)

        super.onPageFinished2(url)
    }

    override fun onReceivedError2(url: String, errorCode: Int, errorDescription: String) {
        presenterLogger.info("On load failed for url = $url , errorCode = $errorCode , errorDescription = $errorDescription")
        super.onReceivedError2(url, errorCode, errorDescription)
    }

    // The internal API handler is added before the external-domain handler, keeping that order in
    // the list.
    override fun configureHandlers(currentHandlers: MutableList<UrlHandler>) {
        currentHandlers.add(InternalApiUrlHandler(this))
        currentHandlers.add(createExternalDomainUrlHandler())
    }

    // The suffix is appended at most once. For example, "Mozilla/5.0" with suffix " X" gives
    // "Mozilla/5.0 X", and passing that result again returns it unchanged.
    override fun modifyUserAgent(systemUA: String): String {
        return if (systemUA.endsWith(webConfig.uaSuffix)) {
            systemUA
        } else {
            systemUA + webConfig.uaSuffix
        }
    }

    override fun onIntentResult(intent: Intent) {
        presenterLogger.info("On send intent : $intent")
        getView().openIntent(intent)
    }

    // The active login is put into a separate Uri as "email", merged into the given uri by
    // UriUtils, and then passed through the base method. A result longer than 2048 characters only
    // triggers an analytics event with its host, and the URI is still returned unchanged.
    override fun appendExtraParams(uri: Uri): Uri {
        return Uri.Builder().let {
            val activeAccount = authManager.getActiveAccount()
            activeAccount?.let { info -> it.appendQueryParameter("email", info.login) }
            it.build()
        }.let {
            super.appendExtraParams(UriUtils.mergeQueryParameters(uri, it))
        }.let { result ->
            // report URIs longer than 2048 characters
            if (result.toString().length > 2048) {
                val count: MutableMap<String, String> = HashMap()
                // A URI without a host is reported with an empty host string.
                count["host"] = result.host ?: ""
                analytics.send("onCharactersExceededInUri_Event", count)
                result
            } else result
        }
    }

    override fun createClient(urlHandlers: MutableList<UrlHandler>): AuthorizedWebViewClient {
        // toSet drops equal handlers and keeps the order in which they were first seen.
        return AuthorizedWebViewClient(urlHandlers.toSet(), webConfig.withDebugMode, getTlsChecker())
    }

    override fun onClose() {
        presenterLogger.info("On close $this")
        getView().close()
    }

    // super runs first. A sync happens only for a non-empty active login that differs from
    // currentLogin, so after a restore that already synced the same login no second sync happens.
    // No load is started here.
    override fun onCreate() {
        super.onCreate()
        presenterLogger.info("On create $this")
        authManager.apply {
            addAccountsStateListener(listener)
            getActiveAccount()?.let {
                if (!TextUtils.isEmpty(it.login) && it.login != currentLogin) {
                    refreshAccount(it)
                }
            }
        }
    }

    override fun onDestroy() {
        presenterLogger.info("On destroy $this")
        // The listener is removed before super.onDestroy, so account events stop reaching this
        // presenter during teardown.
        authManager.removeAccountsStateListener(listener)
        webViewWrapper.disableJavascriptInterfaces(webConfig.webEventsConfig)
        super.onDestroy()
    }

    // SET_TITLE data must be JSON with a string "value". For example, {"value":"Inbox"} sets the
    // title "Inbox". Malformed data is logged and does not throw.
    protected open fun observeWebEvents() {
        webViewWrapper.getWebEventsInterface()?.subscribe("SET_TITLE") { data ->
            try {
                val json = JSONObject(data)
                val title = json.getString("value")
                getView().setTitle(title)
            } catch (e: Exception) {
                webEventsLogger.error("Can't parse event data $data", e)
            }
        }
    }

    override fun onInternalApiUrlHandled(url: String) {
        // Only reports the URL to analytics.
        analytics.send("InternalApiSkipped", hashMapOf("url" to url))
    }

    // The query is stripped only from the reported URL; the router receives the full uri, query
    // included.
    override fun onPortalUrlHandled(url: String) {
        val uri = Uri.parse(url)
        val urlWithoutQuery = uri.buildUpon().clearQuery().build().toString()
        analytics.send(
            "WebViewPortalUrlHandled_Event", hashMapOf(
                "url" to urlWithoutQuery
            )
        )
        Portal.getRouter().route(uri, RoutedFrom("WebView", true))
    }

    // The keys match the ones read in onRestoreState; a null url or login is stored as null.
    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        presenterLogger.info("On save state $this")
        bundle.apply {
            putString(EXTRA_URL, url)
            putString(EXTRA_LOGIN, currentLogin)
        }
    }

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_LOGIN = "extra_login"

        private val allowAllPatterns = listOf(".*")
    }
}
