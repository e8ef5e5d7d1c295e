/*
 * Routes mobile-auth result pages to the ResultReceiver by path: /success, /fail and /error each
 * call their own method with the original URL. The URL is percent-decoded before parsing. A host
 * other than mobile-auth, or any other path, is ignored without a callback.
 */
package ru.pelraro.ui.webview.handler

import android.net.Uri
import android.text.TextUtils

class MobileAuthUrlHandler(receiver: ResultReceiver) : BaseUrlHandler<MobileAuthUrlHandler.ResultReceiver>(receiver) {
    override fun getUrlPrefixes(): MutableList<String> = mutableListOf("$HTTPS_SCHEME://$HOST_MOBILE_AUTH/")

    override fun handleUrl(url: String) {
        val uri = Uri.parse(Uri.decode(url)) ?: return
        if (!TextUtils.equals(uri.host, HOST_MOBILE_AUTH)) {
            return
        }

        when {
            TextUtils.equals(uri.path, PATH_SUCCESS) -> receiver.onAuthSuccess(url)
            TextUtils.equals(uri.path, PATH_FAIL) -> receiver.onAuthFail(url)
            TextUtils.equals(uri.path, PATH_ERROR) -> receiver.onAuthError(url)
        }
    }

    interface ResultReceiver {
        fun onAuthSuccess(url: String)
        fun onAuthFail(url: String)
        fun onAuthError(url: String)
    }

    companion object {

        private const val HTTPS_SCHEME = "https"

        private const val HOST_MOBILE_AUTH = "mobile-auth"

        private const val PATH_SUCCESS = "/success"
        private const val PATH_FAIL = "/fail"
        private const val PATH_ERROR = "/error"
    }
}
