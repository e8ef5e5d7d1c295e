/*
 * Supplies the WebView update help link by reading updateWebViewHelpLink from WebConfig on each
 * call.
 */
package ru.pelraro.portal.app.adapter.web

import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.webcomponent.utils.WebViewLinkProvider

class WebViewLinkProviderImpl(private val config: WebConfig) : WebViewLinkProvider {

    override fun getLink(): String = config.updateWebViewHelpLink
}
