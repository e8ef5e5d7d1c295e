/*
 * Loads the fail URL in a WebView with JavaScript enabled and watches the navigations the page
 * starts. A navigation to the VK ID account password-change page is cancelled and handed to the
 * helper instead. The helper comes from the activity when it is a RestoreVkEmailHelperHolder, and
 * it is cleared in onDestroyView.
 */
package ru.pelraro.ui.auth.unblockvkusers

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelper
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelperHolder
import ru.pelraro.utils.CastUtils

class UnblockUsersWebViewFragment : Fragment() {

    private var helper: RestoreVkEmailHelper? = null

    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The ?. chain leaves helper null when the cast yields null.
        helper = CastUtils.castOrNull(activity, RestoreVkEmailHelperHolder::class.java)?.restoreVkEmailHelper
        return inflater.inflate(R.layout.your_vk_email_account_is_blocked_webview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        helper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindWebView(view)
        // The client is attached after loadUrl starts, so it only sees navigations made after this
        // setup.
        loadFailUrl()
        setupWebViewClient()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindWebView(view: View) {
        webView = view.findViewById<View>(R.id.your_vk_email_is_blocked_webview) as WebView
        webView.settings.javaScriptEnabled = true
    }

    private fun loadFailUrl() {
        // Without arguments or a stored URL nothing is loaded and the page stays blank.
        arguments?.getString(failUrlKey)?.let(webView::loadUrl)
    }

    private fun setupWebViewClient() {
        // Hands the VK ID password change page over to the native change password flow
        val client = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                if (uri != null) {
                    val path = uri.path
                    val host = uri.host
                    val code = uri.getQueryParameter("id")
                    if (host == "id.vk.com" && path == "/account/" && code != null) {
                        val urlString = uri.toString()
                        val anchorIndex = urlString.indexOf('#')
                        if (anchorIndex != -1) {
                            val anchor = urlString.substring(anchorIndex)
                            if (anchor == "#/password-change") {
                                // Returns true even when helper is null, so the page change is
                                // blocked without starting the native flow.
                                helper?.cancelRestoreEmail()
                                return true
                            }
                        }
                    }
                }
                // Returning false lets the WebView load the URL itself.
                return false
            }
        }
        webView.webViewClient = client
    }

    companion object {

        /**
         * The URL is stored under failUrlKey, which is the only key loadFailUrl reads.
         */
        fun newInstance(failUrl: String): UnblockUsersWebViewFragment {
            val args = Bundle()

            val fragment = UnblockUsersWebViewFragment()
            args.putString(failUrlKey, failUrl);
            fragment.arguments = args

            return fragment
        }

        private val failUrlKey = "FAIL_URL_KEY";
    }
}
