package ru.pelraro.portal.app.adapter.web.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a trusted page of a portal app in its own screen. The options ("close", "show_loader",
 * ...) travel with the intent for the page's toolbar.
 */
class BaseWebAuthActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A state that restores nothing (none saved yet, e.g. the page had no history) loads the
        // URL again instead of leaving a blank page.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            intent.getStringExtra(EXTRA_URL)?.let(webView::loadUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_APP_ID = "extra_app_id"
        const val EXTRA_OPEN = "extra_open"
        const val EXTRA_OPTIONS = "extra_webview_options"

        /**
         * [open] tells whether the page is opened from within the portal (true) or from outside,
         * such as a notification (false).
         */
        fun createIntent(
            context: Context,
            url: String,
            open: Boolean,
            appId: String,
            webviewOptions: List<String> = emptyList()
        ): Intent = Intent(context, BaseWebAuthActivity::class.java)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_OPEN, open)
            .putExtra(EXTRA_APP_ID, appId)
            .putStringArrayListExtra(EXTRA_OPTIONS, ArrayList(webviewOptions))
            .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

        fun open(context: Context, url: String, appId: String, webviewOptions: List<String>) =
            context.startActivity(createIntent(context, url, true, appId, webviewOptions))

        fun start(context: Context, url: String, appId: String, webviewOptions: List<String>) =
            open(context, url, appId, webviewOptions)

        fun openWebView(context: Context, url: String, appId: String, webviewOptions: List<String>) =
            context.startActivity(createIntent(context, url, false, appId, webviewOptions))
    }
}
