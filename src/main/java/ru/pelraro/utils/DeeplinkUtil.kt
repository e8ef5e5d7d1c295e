package ru.pelraro.utils

object DeeplinkUtil {

    private const val PORTAL_SCHEME_PREFIX = "portal://"

    @JvmStatic
    fun isPortalDeeplink(uri: String?): Boolean {
        if (uri.isNullOrEmpty()) return false
        return uri.startsWith(PORTAL_SCHEME_PREFIX)
    }
}
