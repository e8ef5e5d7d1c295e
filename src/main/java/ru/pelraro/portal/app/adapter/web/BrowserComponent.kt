/*
 * Routes portal URIs that carry the target url and appId as query parameters. Trusted urls open in
 * BaseWebAuthActivity with the subclass's webview options; any other url goes to the subclass's
 * openInBrowser or buildIntent. open launches at once, while getPendingIntent makes the same
 * choice but returns a deferred launch. Trust comes from the TrustedUrlsResolver in the
 * "PortalApp" locator, so one must be registered there before any routing.
 */
package ru.pelraro.portal.app.adapter.web

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.PendingIntentUtils
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.BaseRouterComponent
import ru.pelraro.portal.app.adapter.web.ui.BaseWebAuthActivity

abstract class BrowserComponent(protected val context: Context) : BaseRouterComponent() {

    override fun open(uri: Uri) {
        val targetUrl = getTargetUrl(uri)
        if (isTrustedUrl(targetUrl)) {
            val appId = getAppId(uri)
            val webviewOptions = getWebviewOptions(uri)
            BaseWebAuthActivity.open(context, targetUrl, appId, webviewOptions)
        } else {
            openInBrowser(uri)
        }
    }

    override fun getPendingIntent(uri: Uri): PendingIntent? {
        val targetUrl = getTargetUrl(uri)
        return if (isTrustedUrl(targetUrl)) {
            val appId = getAppId(uri)
            val webviewOptions = getWebviewOptions(uri)
            val intent = BaseWebAuthActivity.createIntent(context, targetUrl, open = true, appId, webviewOptions)
            PendingIntentCreator.createActivityIntent(context, 0, intent, PendingIntentUtils.getMutabilityFlag(false))
        } else buildIntent(uri)
    }

    /**
     * The resolver is fetched from the locator on every call rather than held in a field.
     */
    private fun isTrustedUrl(url: String): Boolean = Portal
        .getLocator("PortalApp")
        .get(TrustedUrlsResolver::class.java)
        .isTrusted(url)

    protected abstract fun getWebviewOptions(uri: Uri): List<String>
    /**
     * A missing url parameter becomes an empty string, which then flows unchanged into isTrusted
     * and both launch paths.
     */
    protected fun getTargetUrl(uri: Uri): String = uri.getQueryParameter("url") ?: ""
    protected fun getAppId(uri: Uri): String = uri.getQueryParameter("appId") ?: ""

    protected abstract fun openInBrowser(uri: Uri)
    protected abstract fun buildIntent(uri: Uri): PendingIntent?

    companion object
}
