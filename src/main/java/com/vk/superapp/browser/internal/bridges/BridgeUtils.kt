package com.vk.superapp.browser.internal.bridges

import java.net.URLEncoder

internal object BridgeUtils {
    /** Encodes a query value; spaces become %20 rather than '+'. */
    fun encodeForUrl(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
