package ru.pelraro.portal.app.adapter.web.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The tab of a portal web app: its page shown in a WebView inside the portal.
 */
open class BaseWebAuthFragment : Fragment() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = WebViewClient()
        webView = view
        // A state that restores nothing (e.g. saved while the view was destroyed in the back stack)
        // loads the URL again instead of leaving a blank page.
        if (savedInstanceState == null || view.restoreState(savedInstanceState) == null) {
            arguments?.getString(EXTRA_URL)?.takeIf { it.isNotEmpty() }?.let(view::loadUrl)
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_URL = BaseWebAuthActivity.EXTRA_URL
        const val EXTRA_APP_ID = BaseWebAuthActivity.EXTRA_APP_ID

        fun createFragment(url: String, appId: String): Fragment = BaseWebAuthFragment().apply {
            arguments = bundleOf(EXTRA_URL to url, EXTRA_APP_ID to appId)
        }
    }
}
