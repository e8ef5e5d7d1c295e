/*
 * Detects Play Store app links by prefix: the market scheme, or an http or https details URL. Null
 * gives false.
 */
package ru.pelraro.utils

object GooglePlayLinkUtil {
    @JvmStatic
    fun isGooglePlayLink(urlPath: String?): Boolean {
        return urlPath != null && (urlPath.startsWith("market://")
                || urlPath.startsWith("http://play.google.com/store/apps/details?")
                || urlPath.startsWith("https://play.google.com/store/apps/details?"))
    }
}
