package ru.pelraro.logic.navigation.segue

import android.content.Context
import android.content.Intent
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction
import ru.pelraro.ui.webview.AuthorizedWebViewActivity
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

@LogConfig(logTag = "OpenInWebViewSegue")
class OpenInWebViewSegue(context: Context) : ContextualSegue(context) {

    companion object {
        private val log = Log.getLog(OpenInWebViewSegue::class.java)
    }

    private val originalContext = context
    private val config = ConfigurationRepository.from(context).getConfiguration().getOpenInWebView()

    /**
     * All three gates must pass: feature enabled, some non-null pattern fully matching the URL,
     * and, when the certificate check is on, certificates still pending installation.
     */
    private fun shouldOpenInWebView(url: String): Boolean {
        log.i("Checking should be opened in WebView")
        if (!config.isEnabled()) {
            log.i("Feature is disabled")
            return false
        }

        if (!config.getPatterns().any { it?.matcher(url)?.matches() == true }) {
            log.i("None of patterns can be applied to given URL")
            return false
        }
        if (config.isCertificatesCheckEnabled()) {
            val certificates = Locator.locate(context, SSLCertificatesManager::class.java).hasCertificatesToInstall(context)
            log.i("Has certificates to install: $certificates")
            // With the check enabled the result follows the certificate state, so the WebView
            // opens only while certificates remain to install.
            return certificates
        } else {
            log.i("Open in WebView")
            return true
        }
    }

    override fun resolve(url: String): NavigatorPendingAction? {
        return if (shouldOpenInWebView(url)) {
            // The app's authorized WebView opens the URL ("extra_url") with the current account.
            val intent = Intent(context, AuthorizedWebViewActivity::class.java)
                .putExtra("extra_url", url)
            // The intent is created with context but started from the context passed to the
            // constructor.
            StartActivityPendingAction(originalContext, intent)
        } else {
            null
        }
    }
}
