package com.vk.api.sdk.internal

import java.net.URLEncoder

/** Builds the form-encoded parameter string of a call. */
object QueryStringGenerator {

    /**
     * The given params plus v (the API version), access_token when given, and https=1 unless
     * the app id is 0 and no token is given.
     */
    @JvmStatic
    fun buildNotSignedQueryString(
        args: Map<String, String>,
        version: String,
        accessToken: String?,
        appId: Int
    ): String {
        val all = LinkedHashMap(args)
        all["v"] = version
        if (!accessToken.isNullOrEmpty()) all["access_token"] = accessToken
        if (appId != 0 || !accessToken.isNullOrEmpty()) all["https"] = "1"
        return all.entries.joinToString("&") { (k, v) -> "${encode(k)}=${encode(v)}" }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
