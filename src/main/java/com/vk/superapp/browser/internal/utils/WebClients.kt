package com.vk.superapp.browser.internal.utils

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.vk.superapp.core.utils.WebLogger

/**
 * Groups the web view callbacks, the view and client holder, logging and the base client.
 */
internal interface WebClients {

    /**
     * Callbacks for full screen video mode
     */
    interface FullScreenVideoCallback {

        /**
         * On video open, with the video shown in [view] and the [WebChromeClient]'s callback
         */
        fun onVideoOpened(view: View?, callback: WebChromeClient.CustomViewCallback?)

        /** On video close. */
        fun onVideoHidden()
    }

    /**
     * Callbacks for [WebViewClientCompat]
     */
    fun interface WebViewClientCompatListener {

        /**
         * Notify that an error was recognized during the loading process of a page.
         *
         * @param [view] the webview that the error occurred on
         * @param [request] the resource loading request that caused the error
         * @param [error] information about the recognized error
         */
        fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat
        )
    }

    /**
     * Pairs a [WebView] with its [WebViewClient]
     */
    data class Holder(
        var webView: WebView,
        var client: WebViewClient
    )

    /**
     * Logger that writes to [WebLogger] only while [enable] is set
     */
    object Logger {

        /**
         * Off by default, so every call below is dropped until this is set; one flag shared by all
         * callers.
         */
        var enable: Boolean = false

        /** [Log.DEBUG] */
        fun d(msg: String?) {
            // The message, null included, is passed to WebLogger unchanged.
            if (enable) WebLogger.d(msg)
        }

        /** [Log.INFO] */
        fun i(msg: String?) {
            if (enable) WebLogger.i(msg)
        }

        /** [Log.WARN] */
        fun w(msg: String?) {
            if (enable) WebLogger.w(msg)
        }

        /** [Log.ERROR] */
        fun e(msg: String?) {
            if (enable) WebLogger.e(msg)
        }
    }

    /**
     * Dark mode value a client exposes to its users.
     */
    interface SuperappClient {
        val darkMode: Int
    }

    /**
     * Base web client
     */
    class BaseWebViewClient :
        WebViewClientCompat(),
        SuperappClient {

        /**
         * Always 0 for the base client; not derived from any theme setting.
         */
        override val darkMode: Int get() = 0
    }
}
