/*
 * Turns one key of a JSON object into a name=value query pair with a UTF-8 URL-encoded value; if
 * the key is missing, the JSONException is logged and null is returned.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.utils.WebLogger
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

private class QueryParamEncoder(private val json: JSONObject) : (String) -> String? {
    override fun invoke(paramName: String): String? {
        // URLEncoder writes spaces as +, so the replace turns a value of "a b" into name=a%20b.
        return try {
            "$paramName=" + URLEncoder.encode(json.get(paramName)
                .toString(), "utf-8")
                .replace("+", "%20")
        } catch (e: JSONException) {
            WebLogger.e(e)
            null
        }
    }
}
