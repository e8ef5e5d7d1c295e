/*
 * Reports on the system WebView: its major version, parsed from the version name of the current
 * WebView package, and whether WebView can be used at all, probed by getting the CookieManager
 * instance. Both methods catch their failures, log them and return a fallback instead of throwing.
 */
package ru.pelraro.util

import android.webkit.CookieManager
import android.webkit.WebView

import kotlin.jvm.JvmStatic

import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "WebViewUtils")
object WebViewUtils {

    private val log = Log.getLog(WebViewUtils::class.java)

    @JvmStatic
    fun getMajorVersion(fallback: Int): Int {
        // WebView.getCurrentWebViewPackage exists only from Oreo on, so older systems get the
        // fallback.
        if (!SdkUtils.isAtLeastOreo()) {
            return fallback
        }
        val packageInfo = WebView.getCurrentWebViewPackage() ?: return fallback
        val versionName = packageInfo.versionName
        if (!versionName.isNullOrEmpty()) {
            val parts = versionName.split(".")
            if (parts.isNotEmpty()) {
                try {
                    log.d("Current webview version is $versionName")
                    // Example: a version name of "120.0.6099.43" gives 120; a non-numeric first
                    // part is logged and falls through to the fallback.
                    return parts[0].toInt()
                } catch (e: NumberFormatException) {
                    log.e("Can't parse webview version", e)
                }
            }
        }
        return fallback
    }

    @JvmStatic
    fun isAvailable(): Boolean {
        return try {
            CookieManager.getInstance()
            true
        } catch (e: Exception) {
            log.e("WebView is unavailable", e)
            false
        }
    }
}
