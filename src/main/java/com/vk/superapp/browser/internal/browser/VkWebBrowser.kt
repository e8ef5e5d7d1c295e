package com.vk.superapp.browser.internal.browser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.internal.cache.contract.AppStateStore
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.presenters.VkUiDataProvider
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.browser.ui.webview.contract.VkWebViewProvider
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

/**
 * The browser over a web view taken from the app state store: page events go to [callback], file
 * inputs to [fileChooser], and the JS bridge is tied to [presenter].
 */
class VkWebBrowser(
    private val dataProvider: VkUiDataProvider,
    store: AppStateStore,
    private val callback: VkBrowserView.OnWebCallback,
    private val webViewProvider: VkWebViewProvider,
    private val presenter: VkUiView.Presenter,
    private val fileChooser: SuperappUiRouterBridge.WebFileChooser
) : VkBrowser {

    override val state: AppStateHolder = store.obtain(dataProvider.data)

    private var adData: AdUserData? = null
    private var preloadAds = false

    init {
        state.js.bridge.presenter = presenter
        state.view?.let(::attach)
    }

    private fun attach(view: WebView) {
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                callback.onWebShouldOverrideUrlLoading(request.url.toString())

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                presenter.onAppLoadingStarted()
            }

            override fun onPageCommitVisible(view: WebView, url: String?) {
                callback.onWebPageCommitVisible()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                if (presenter.needUpdateCurrentUrl) state.updateCurrentUrl(url)
                callback.onWebRender()
                callback.onWebLoadingPageFinished()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    callback.onWebLoadingError(IllegalStateException("${error.errorCode}: ${error.description}"))
                }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                if (request.isForMainFrame) callback.onWebHttpError(request.url.toString(), errorResponse.statusCode)
            }
        }
        view.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean = fileChooser.showFileChooser(filePathCallback, fileChooserParams)

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                state.updateChromeSettings(com.vk.superapp.browser.internal.cache.AppCache.ChromeSettings(view, callback))
            }

            override fun onHideCustomView() {
                state.chromeSettings.customViewCallback?.onCustomViewHidden()
                state.updateChromeSettings(com.vk.superapp.browser.internal.cache.AppCache.ChromeSettings(null, null))
            }
        }
    }

    override fun currentUrl(): String? = state.view?.url

    override fun loadUrl(url: String, headers: Map<String, String>?) {
        val view = state.view
        if (view == null) {
            callback.onWebLoadingError(IllegalStateException("No web view to load $url"))
            return
        }
        if (headers.isNullOrEmpty()) view.loadUrl(url) else view.loadUrl(url, headers)
    }

    override fun goBack(): Boolean {
        val view = state.view ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    override fun sendFailureEvent(method: JsApiMethodType, error: VkAppsErrors.Client) {
        state.js.bridge.sendEventFailed(method, error)
    }

    override fun sendSuccessEvent(method: JsApiMethodType, data: JSONObject) {
        state.js.bridge.sendEventSuccess(method, data)
    }

    override fun setAdvertisementData(data: AdUserData, preload: Boolean) {
        adData = data
        preloadAds = preload
    }

    override fun resumeBannerAd(context: Context) {
        // No ad network here: a banner can't be shown again, so none is marked as showing.
        state.isBannerAdShowed = false
    }
}
