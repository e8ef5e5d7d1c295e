package ru.pelraro.search.metasearch.util

import android.net.Uri
import android.util.Base64

class Utils {

    /**
     * Decoding failures from android.util.Base64 propagate to the caller as
     * IllegalArgumentException.
     */
    fun decodeBase64(base64String: String): List<Byte> {
        return Base64.decode(base64String, Base64.DEFAULT).asList()
    }

    fun getDomain(url: String): String {
        return Uri.parse(url).host?.removePrefix("www.") ?: ""
    }

}
