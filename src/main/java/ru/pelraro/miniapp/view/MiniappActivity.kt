package ru.pelraro.miniapp.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vk.superapp.api.dto.app.WebApiApplication
import ru.pelraro.miniapp.currentConfig
import ru.pelraro.miniapp.presentation.MiniappViewModel

/**
 * Shows the configured mini app; the account it runs for comes in [ACCOUNT_LOGIN_KEY].
 */
class MiniappActivity : Hilt_MiniappActivity(), MiniappViewModel.View {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        if (savedInstanceState == null) showUrl(currentConfig.appUrl) else webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun showUrl(url: String) {
        if (url.isNotEmpty()) webView.loadUrl(url)
    }

    override fun showApp(app: WebApiApplication, url: String) = showUrl(url)
}
