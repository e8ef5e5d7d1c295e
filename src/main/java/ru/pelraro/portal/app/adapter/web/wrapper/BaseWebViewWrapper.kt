/*
 * Contract for a web view wrapper that can also attach and detach a JavaScript events bridge,
 * built from an events config, and expose the active bridge.
 */
package ru.pelraro.portal.app.adapter.web.wrapper

import ru.pelraro.portal.app.adapter.web.WebEventsInterface
import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

interface BaseWebViewWrapper : WebViewWrapper {

    fun enableJavascriptInterfaces(config: WebViewEventsConfig)

    fun disableJavascriptInterfaces(config: WebViewEventsConfig)

    fun getWebEventsInterface(): WebEventsInterface?
}
