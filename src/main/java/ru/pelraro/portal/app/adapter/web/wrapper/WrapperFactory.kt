package ru.pelraro.portal.app.adapter.web.wrapper

import android.webkit.WebView
import ru.pelraro.webcomponent.configurator.UserAgentConfigurator

/**
 * Builds a BaseWebViewWrapper around a possibly null WebView.
 */
interface WrapperFactory {

    fun createWrapper(webView: WebView?, userConfigurator: UserAgentConfigurator): BaseWebViewWrapper
}
