/*
 * Drives an authorized web page. load() builds the url handler list, then creates an
 * AuthorizedWebViewClient that reports page events back to this presenter. It configures the
 * WebView through the wrapper and loads the url with extra query parameters once the session
 * cookie provider succeeds. Client callbacks update the view: a visible page hides loading, a
 * finished page sets the title, and errors change nothing by default. Subclasses decide
 * JavaScript, cache clearing and the default title, and may override the hooks for handlers, user
 * agent, params and client creation.
 */
package ru.pelraro.webcomponent.presenter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import ru.pelraro.webcomponent.client.AuthorizedWebViewClient
import ru.pelraro.webcomponent.client.ObservableWebViewClient
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.handler.filter.CustomizableUrlHandlerFilter
import ru.pelraro.webcomponent.handler.filter.DefaultCustomizableUrlHandlerFilter
import ru.pelraro.webcomponent.params.PlatformParamsProvider
import ru.pelraro.webcomponent.session.provider.SessionCookieProvider
import ru.pelraro.webcomponent.utils.TlsChecker
import ru.pelraro.webcomponent.utils.UriUtils
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

abstract class AbstractAuthorizedWebViewPresenter(
    private val view: AuthorizedWebViewPresenter.View,
    private val webViewWrapper: WebViewWrapper,
    private val sessionCookieProvider: SessionCookieProvider,
    private val paramsProvider: PlatformParamsProvider,
    private val isDomStorageEnabled: Boolean,
    var url: String?,
    private val extraTlsChecker: TlsChecker,
    private val additionalUrlHandler: UrlHandler?
) : AuthorizedWebViewPresenter, ObservableWebViewClient.Observer {

    override fun onCreate() {}

    override fun onRestoreState(bundle: Bundle?) {}

    override fun onBackPressed() {
        // When the wrapper reports it could not go back, the screen is closed instead.
        if (!getWebViewWrapper().goBack()) {
            getView().close()
        }
    }

    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onSaveState(bundle: Bundle) {}

    /**
     * By default the list holds only additionalUrlHandler, or is empty when it is null.
     */
    open fun getExtraHandlers(): List<ru.pelraro.webcomponent.handler.UrlHandler> {
        val extraHandlers = mutableListOf<ru.pelraro.webcomponent.handler.UrlHandler>()
        additionalUrlHandler?.let { extraHandlers.add(it) }
        return extraHandlers
    }

    /**
     * The list is changed in place, because load() passes this same list to createClient, so
     * additions, removals and reordering take effect.
     */
    open fun configureHandlers(currentHandlers: MutableList<ru.pelraro.webcomponent.handler.UrlHandler>) {
    }

    override fun load() {
        val extraHandlers = getExtraHandlers().toMutableList()
        configureHandlers(extraHandlers)
        val webViewClient = createClient(extraHandlers)
        // Registered before the client is set on the wrapper, so callbacks from the first load
        // reach this presenter.
        webViewClient.addObserver(this)

        getWebViewWrapper().setWebViewClient(webViewClient)
        getWebViewWrapper().setupSettings()
        // Settings are all applied before any url is loaded.
        if (isDomStorageEnabled) {
            getWebViewWrapper().enableDomStorage()
        }
        if (shouldClearCache()) {
            getWebViewWrapper().clearCache()
        }
        getWebViewWrapper().setJavaScriptEnabled(isJavaScriptEnabled())
        // The wrapper's current user agent passes through modifyUserAgent and is written back,
        // unchanged by default.
        getWebViewWrapper().setUserAgent(modifyUserAgent(getWebViewWrapper().getUserAgent()))

        // A null url shows an error instead of being loaded.
        val currentUrl = url ?: run {
            getView().showError()
            return
        }
        val uri = Uri.parse(currentUrl)
        val finalUri = appendExtraParams(uri).toString()
        loadUrl(finalUri)
    }

    open fun modifyUserAgent(systemUA: String): String {
        return systemUA
    }

    open fun loadUrl(url: String) {
        // The page loads only after the cookie provider reports success. On failure an error is
        // shown and nothing is loaded.
        getSessionCookieProvider().provide({
            getWebViewWrapper().loadUrl(url)
            // The loading indicator is hidden again in onPageCommitVisible2.
            getView().showLoading()
        }, {
            getView().showError()
        })
    }

    open fun createUrlHandlerFilter(): CustomizableUrlHandlerFilter {
        return DefaultCustomizableUrlHandlerFilter()
    }

    abstract fun isJavaScriptEnabled(): Boolean

    /**
     * toSet drops duplicate handlers and keeps the order in which each first appears.
     */
    open fun createClient(urlHandlers: MutableList<ru.pelraro.webcomponent.handler.UrlHandler>): AuthorizedWebViewClient {
        return AuthorizedWebViewClient(
            customUrlHandlers = urlHandlers.toSet(),
            internalTlsChecker = extraTlsChecker,
            )
    }

    override fun onPageFinished2(url: String) {
        val title = getWebViewWrapper().getTitle()
        // An empty title falls back to getDefaultTitle().
        getView().setTitle(if (TextUtils.isEmpty(title)) getDefaultTitle() else title)
    }

    override fun onPageCommitVisible2(url: String) {
        getView().hideLoading()
    }

    /**
     * Errors leave the view unchanged unless a subclass overrides this.
     */
    override fun onReceivedError2(url: String, errorCode: Int, errorDescription: String) {}

    open fun appendExtraParams(uri: Uri): Uri {
        // The builder starts empty, so the built uri carries only what the provider added and
        // serves just as a source of query parameters.
        val builder = Uri.Builder()
        getParamsProvider().addParams(builder)
        val extraParams = builder.build()
        return UriUtils.mergeQueryParameters(uri, extraParams)
    }

    abstract fun getDefaultTitle(): String

    abstract fun shouldClearCache(): Boolean

    open fun getParamsProvider(): PlatformParamsProvider {
        return paramsProvider
    }

    open fun getSessionCookieProvider(): SessionCookieProvider {
        return sessionCookieProvider
    }

    open fun getView(): AuthorizedWebViewPresenter.View {
        return view
    }

    open fun getWebViewWrapper(): WebViewWrapper {
        return webViewWrapper
    }

    /**
     * Lets subclasses reach the TLS checker also handed to the client.
     */
    protected fun getTlsChecker(): TlsChecker {
        return extraTlsChecker
    }
}
