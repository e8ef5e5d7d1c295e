/*
 * Wraps a WebView so a single WebEventsInterfaceImpl bridge is attached under a name taken from
 * the config, and logs lifecycle events and URL loads. The enable and disable calls share the
 * webEventsInterface field: enable only attaches when it is null, and disable only detaches when
 * it is set. This makes repeated calls harmless.
 */
package ru.pelraro.portal.app.adapter.web.wrapper

import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.CallSuper
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.WebEventsInterface
import ru.pelraro.portal.app.adapter.web.WebEventsInterfaceImpl
import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig
import ru.pelraro.webcomponent.configurator.UserAgentConfigurator
import ru.pelraro.webcomponent.wrapper.WebViewWrapperImpl

open class BaseWebViewWrapperImpl(
        webView: WebView?,
        userConfigurator: UserAgentConfigurator,
        private val logger: Logger,
        private val analytics: Analytics
) : WebViewWrapperImpl(webView, userConfigurator), BaseWebViewWrapper {

    /**
     * Child logger tagged for this wrapper; the bridge gets its own separately tagged logger from
     * the same parent.
     */
    private val wrapperLogger: Logger = logger.createLogger("WebViewWrapper")

    private var webEventsInterface: WebEventsInterface? = null

    @CallSuper
    override fun enableJavascriptInterfaces(config: WebViewEventsConfig) {
        val jsInterfaceName = config.getEventsScript()
        wrapperLogger.log("On enable web view interfaces. Class name : $jsInterfaceName and webEventsInterface = ${getWebEventsInterface()?.hashCode()?: "null"} . WebView = ${webView?.hashCode()?: "null"}")
        webView?.let {
            // An empty name or an already attached bridge ends the call, so a second enable never
            // registers a duplicate object. When webView is null nothing is created at all.
            if (TextUtils.isEmpty(jsInterfaceName) || getWebEventsInterface() != null) return
            // The application context is used so the bridge does not hold the view's own context.
            val appContext = it.context.applicationContext
            val webEventsInterfaceLogger = logger.createLogger("WebEventsInterface")
            setWebEventsInterface(WebEventsInterfaceImpl(appContext, config, webEventsInterfaceLogger, analytics))
            // The field was set on the line above, so it is non-null here unless an override of
            // setWebEventsInterface drops the value.
            it.addJavascriptInterface(getWebEventsInterface()!!, jsInterfaceName)
        }
    }

    @CallSuper
    override fun disableJavascriptInterfaces(config: WebViewEventsConfig) {
        val jsInterfaceName = config.getEventsScript()
        wrapperLogger.log("On disable web view interfaces. Class name : $jsInterfaceName and webEventsInterface = ${getWebEventsInterface()?.hashCode()?: "null"} . WebView = ${webView?.hashCode()?: "null"}")
        // Without a stored bridge nothing is removed, even if the page still has an object under
        // that name.
        if (TextUtils.isEmpty(jsInterfaceName) || getWebEventsInterface() == null) return
        webView?.removeJavascriptInterface(jsInterfaceName)
        // Cleared even when webView is null, so a later enable can attach a fresh bridge.
        setWebEventsInterface(null)
    }

    override fun getWebEventsInterface(): WebEventsInterface? {
        return webEventsInterface
    }

    /**
     * Open so subclasses can observe or change the stored bridge; both enable and disable go
     * through it.
     */
    open fun setWebEventsInterface(webEventsInterface: WebEventsInterface?) {
        this.webEventsInterface = webEventsInterface
    }

    override fun loadUrl(url: String) {
        wrapperLogger.log("On start load URL : $url")
        super.loadUrl(url)
    }

    companion object
}
