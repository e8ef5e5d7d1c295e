/*
 * Unregisters service workers after each page load and, once, reloads the page when a removed
 * worker's scope starts with the configured prefix URL. reset attaches this object as a page
 * observer and adds a JavaScript bridge; onPageFinished2 runs a script that reports removed scopes
 * back through that bridge. A flag in shared preferences gates the reload, and this class only
 * clears it.
 */
package ru.pelraro.portal.app.adapter.web.configurator

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONException
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.webcomponent.client.ObservableWebViewClient
import ru.pelraro.webcomponent.configurator.UserAgentConfiguratorImpl

open class BaseUserAgentConfigurator(
    open val webView: WebView?,
    val sharedPreferences: SharedPreferences,
    val config: WebConfig,
    private val logger: Logger
) : UserAgentConfiguratorImpl(webView), ObservableWebViewClient.Observer {

    private val userAgentLogger = logger.createLogger("UserAgentConfigurator")
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read once at construction; a later preference change reaches only new instances.
     */
    private var refreshPage: Boolean = sharedPreferences.getBoolean(KEY_REFRESH_PAGE, false)

    /**
     * Acts only when worker disabling is requested, a user agent is set and a prefix URL exists.
     */
    override fun reset() {
        if (config.needDisableServiceWorker
            && isUserAgentSet()
            && !TextUtils.isEmpty(config.prefixUrl)
        ) {
            if (webViewClient == null) {
                setWebViewClient(ObservableWebViewClient())
            }
            webViewClient!!.addObserver(this)
            // The name must match AndroidAppInterface as called by the script in onPageFinished2.
            webView?.addJavascriptInterface(
                JavaScriptInterface(), "AndroidAppInterface"
            )
        }
    }

    override fun onPageFinished2(url: String) {
        userAgentLogger.log("On page loaded for url = $url")
        if (isUserAgentSet()) {
            // The script unregisters every registered worker and calls back only when at least one
            // scope was found.
            webView?.evaluateJavascript(
                """navigator.serviceWorker.getRegistrations().then(function(registrations) {
    var serviceWorkerScopes = [];
    for (let registration of registrations) {
        registration.unregister();
        serviceWorkerScopes.push(registration.scope);
    }
    if (serviceWorkerScopes.length > 0) {
        AndroidAppInterface.onServiceWorkerUnregistered(window.location.href, JSON.stringify(serviceWorkerScopes));
    }
});""", null
            )
        }
    }

    override fun onPageCommitVisible2(url: String) {
        // do nothing
    }

    override fun onReceivedError2(
        url: String,
        errorCode: Int,
        errorDescription: String
    ) {
        userAgentLogger.log("On load failed for url = $url , errorCode = $errorCode , errorDescription = $errorDescription")
    }

    @Keep
    private inner class JavaScriptInterface {
        /**
         * Called from JavaScript off the main thread, hence the reload is posted to the
         * main-thread handler below.
         */
        @JavascriptInterface
        fun onServiceWorkerUnregistered(url: String, json: String) {
            if (refreshPage) {
                try {
                    val array = JSONArray(json)
                    var applied = false
                    var i = 0
                    while (i < array.length() && !applied) {
                        val scope = array.getString(i)
                        applied = scope.startsWith(config.prefixUrl)
                        i++
                    }
                    if (applied) {
                        // Clears the flag in memory and in preferences before reloading, so the
                        // reload happens once.
                        refreshPage = false
                        sharedPreferences.edit().putBoolean(KEY_REFRESH_PAGE, false).apply()
                        // Reloads the reported page after 500 ms on the main thread, where web
                        // view calls must run.
                        handler.postDelayed({
                            webView?.loadUrl(url)
                        }, 500)
                    }
                } catch (e: JSONException) {
                    userAgentLogger.error("Unable to parse worker scopes", e)
                }
            }
        }

    }

    companion object {
        private const val KEY_REFRESH_PAGE = "key_refresh_page"
    }

}
