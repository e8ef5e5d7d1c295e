/*
 * Extends the authorized web view presenter so that one configured internal API URL opens the
 * system battery-optimization settings. After the base class handles any internal API URL, the URL
 * is compared with the callback URL from the background permission dialog configuration. On a
 * match an analytics event is sent, the settings screen is started and the screen is closed.
 */
package ru.pelraro.ui.webview.bgpermission

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.ui.webview.AuthorizedWebViewPresenter
import ru.pelraro.ui.webview.AuthorizedWebViewPresenterImpl
import ru.pelraro.ui.webview.WebViewInteractor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "BackgroundPermissionWebViewPresenterImpl")
class BackgroundPermissionWebViewPresenterImpl
constructor(context: Context,
            webViewInteractor: WebViewInteractor,
            view: AuthorizedWebViewPresenter.View,
            login: String?,
            url: String,
            universalLinkManager : UniversalLinkManager)
    : AuthorizedWebViewPresenterImpl(context,
        webViewInteractor,
        view,
        login,
        url,
        universalLinkManager) {

    companion object {

        private val log = Log.getLog(BackgroundPermissionWebViewPresenterImpl::class.java)
    }

    // Read from configuration on the first comparison, then kept for the presenter's lifetime.
    private val internalApiUrlToOpenSettings by lazy {
        ConfigurationRepository
                .from(context)
                .configuration.getVkpnsHostSdk().getBackgroundPermissionDialog()
                .callbackUrlFromWebview
    }

    private fun openBatterySettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS

        // A device without this settings screen throws ActivityNotFoundException, which is logged
        // and reported to analytics instead of crashing.
        try {
            log.i("Opening ignore battery optimization settings...")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            log.e("Unable to open background permission settings", e)
            MailAppDependencies.analytics(context).onBackgroundPermissionPromoActivityNotFoundError()
        }
    }

    override fun onInternalApiUrlHandled(url: String) {
        super.onInternalApiUrlHandled(url)
        if (url == internalApiUrlToOpenSettings) {
            MailAppDependencies.analytics(context).onBackgroundPermissionInternalApiUrlHandled()
            openBatterySettings()
            // Called even if the settings activity failed to start.
            onClose()
        }
    }
}
