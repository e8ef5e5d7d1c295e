/*
 * Maps a provider-info JSON string to an integer type code. Null, blank or unparsable input gives
 * 202, as does an object matching neither key rule. When both "imap" and "smtp" are present the
 * code is 201, and that check wins over "domain-match".
 */
package ru.pelraro.data.cmd.imap

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ProviderInfoTypeResolver")
object ProviderInfoTypeResolver {

    private val log: Log = Log.getLog(ProviderInfoTypeResolver::class.java)

    @JvmStatic
    fun resolveType(providerInfoStr: String?): Int {
        log.d("Resolving type for $providerInfoStr")
        if (providerInfoStr == null || providerInfoStr.isBlank()) {
            return 202
        }

        val jsonObject = try {
            JSONObject(providerInfoStr)
        } catch (e: JSONException) {
            log.e("Wrong JSON format was provided. JSON string: $providerInfoStr", e)
            return 202
        }

        // The type code depends on which keys the provider info contains
        var type = 202
        // Example: {"imap":{},"domain-match":[]} has no "smtp", so it falls through to the
        // domain-match branch and returns 200.
        if (jsonObject.has("imap") && jsonObject.has("smtp")) {
            type = 201
        } else if (jsonObject.has("domain-match")) {
            type = 200
        }
        return type
    }
}
