package ru.pelraro.utils

object DeeplinkUtil {

    private const val PORTAL_SCHEME_PREFIX = "portal://"

    @JvmStatic
    fun isPortalDeeplink(uri: String?): Boolean {
        if (uri.isNullOrEmpty()) return false
        return uri.startsWith(PORTAL_SCHEME_PREFIX)
    }

    /** A link another app opens by its own scheme, not a web address. */
    @JvmStatic
    fun isDeeplink(uri: String?): Boolean {
        if (uri.isNullOrEmpty()) return false
        val scheme = android.net.Uri.parse(uri).scheme ?: return false
        return !scheme.equals("http", true) && !scheme.equals("https", true)
    }
}
