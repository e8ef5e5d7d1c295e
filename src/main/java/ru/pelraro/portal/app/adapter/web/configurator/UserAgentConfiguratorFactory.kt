/*
 * Builds a user agent configurator for a given, possibly null, web view.
 */
package ru.pelraro.portal.app.adapter.web.configurator

import android.webkit.WebView
import ru.pelraro.webcomponent.configurator.UserAgentConfigurator

interface UserAgentConfiguratorFactory {
    fun createConfigurator(webView: WebView?): UserAgentConfigurator
}
