/*
 * Handles "WebView" routes entirely through BaseWebAuthActivity. Trusted urls reach
 * BaseWebAuthActivity.open via BrowserComponent, while untrusted ones go to openWebView. When a
 * PendingIntent is wanted, it uses createIntent with open set to false. buildUri produces the URI
 * these methods read back, and the webview options survive the round trip as a comma-joined
 * parameter.
 */
package ru.pelraro.portal.app.adapter.web

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.portal.app.adapter.web.ui.BaseWebAuthActivity

class WebViewOnlyComponent(context: Context) : BrowserComponent(context) {

    override val authority = "WebView"

    companion object {
        fun buildUri(url: String, appId: String, vararg webviewOptions: String): Uri {
            val uriBuilderWithoutOptions = Uri.Builder()
                .scheme("portal")
                .authority("WebView")
                .appendQueryParameter("url", url)
                .appendQueryParameter("appId", appId)

            // With no options the parameter is left out and getWebviewOptions returns an empty
            // list, and options must not contain commas because the reader splits on them.
            if (webviewOptions.isNotEmpty()) {
                uriBuilderWithoutOptions.appendQueryParameter("webview_options", webviewOptions.joinToString(","))
            }
            return uriBuilderWithoutOptions.build()
        }
    }

    override fun getWebviewOptions(uri: Uri): List<String> {
        val webviewOptions = uri.getQueryParameter("webview_options")
        return webviewOptions?.split(",") ?: emptyList()
    }

    override fun buildIntent(uri: Uri): PendingIntent? {
        val appId = getAppId(uri)
        val targetUrl = getTargetUrl(uri)
        val webviewOptions = getWebviewOptions(uri)
        val intent = BaseWebAuthActivity.createIntent(context, targetUrl, open = false, appId, webviewOptions)
        return PendingIntentCreator.createActivityIntent(context, 0, intent, PendingIntentUtils.getMutabilityFlag(false))
    }

    override fun openInBrowser(uri: Uri) {
        val appId = getAppId(uri)
        val targetUrl = getTargetUrl(uri)
        val webviewOptions = getWebviewOptions(uri)
        BaseWebAuthActivity.openWebView(context, targetUrl, appId, webviewOptions)
    }
}
