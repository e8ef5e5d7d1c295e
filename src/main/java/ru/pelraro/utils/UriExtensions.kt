package ru.pelraro.utils

import android.net.Uri

/**
 * The query parameters in their order; for a repeated name the first value.
 */
fun Uri.getQueryParameterMap(): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    for (name in queryParameterNames) {
        getQueryParameter(name)?.let { result[name] = it }
    }
    return result
}

/**
 * "scheme://host" from a scheme string resource and a host string resource.
 */
fun android.content.Context.buildUrl(schemeRes: Int, hostRes: Int): String =
    Uri.Builder().scheme(getString(schemeRes)).authority(getString(hostRes)).build().toString()
