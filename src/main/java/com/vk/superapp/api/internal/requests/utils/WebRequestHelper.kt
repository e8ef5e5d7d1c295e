/*
 * Stateless helpers for web requests: guessing a MIME type from a URL's file extension, flattening
 * multi-valued maps into one string per key, and splitting a form-urlencoded body into key/value
 * pairs.
 */
package com.vk.superapp.api.internal.requests.utils

import android.webkit.MimeTypeMap

internal object WebRequestHelper {
    const val MIME_APP_ENCODED: String = "application/x-www-form-urlencoded"
    const val MIME_HTML: String = "text/html"
    const val MIME_TEXT: String = "text/plain"

    /**
     * Falls back to text/plain when the URL has no recognisable extension or the platform knows no
     * MIME type for it.
     */
    fun getMimeTypeFromUrl(url: String): String {
        return MimeTypeMap.getFileExtensionFromUrl(url)
            .let(MimeTypeMap.getSingleton()::getMimeTypeFromExtension)
            ?: MIME_TEXT
    }

    /**
     * Values are joined with ';', so ["a", "b"] becomes "a;b". A key with an empty list still
     * appears, mapped to an empty string.
     */
    fun multimapToSingle(maps: Map<String, List<String>>): Map<String, String> {
        val result = HashMap<String, String>()
        val sb = StringBuilder()
        maps.forEach { (key, values) ->
            sb.delete(0, sb.length)
            if (values.isNotEmpty()) {
                for (value in values) {
                    sb.append(value)
                        .append(";")
                }
            }
            //remove ';'
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }

            result[key] = sb.toString()
        }

        return result
    }

    /**
     * Keys and values are not URL-decoded. A pair without '=' maps to an empty value, and text
     * after a second '=' is dropped, so "a=b=c" gives a to b. For a repeated key, toMap keeps the
     * last value.
     */
    fun parseUrlEncoded(body: String): Map<String, String> {
        return body.split("&")
            .map { pair ->
                val keyValue = pair.split("=")
                if (keyValue.size < 2) {
                    keyValue[0] to ""
                } else {
                    keyValue[0] to keyValue[1]
                }
            }.toMap()
    }
}
